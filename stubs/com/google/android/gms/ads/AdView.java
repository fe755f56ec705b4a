// Stand-in for Google Mobile Ads' AdView, an ad service that is neither served here nor rebuilt: an
// empty view that holds the ad's place and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ignores any ad size or ad unit attributes given in the layout.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: no ad is shown. */
    public void loadAd(AdRequest request) {
    }
}
