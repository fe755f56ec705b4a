// Stand-in for Google Mobile Ads' AdRequest, an ad service that is neither served here nor rebuilt.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Builds an empty request and takes no options.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
