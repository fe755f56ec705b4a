/*
 * Every button works on the main thread. Backup asks TransactionRepo for a JSON text of all data
 * and writes it as UTF-8 to a fixed file. Restore reads that file back and hands it to
 * TransactionRepo. The categories button swaps CategoryFragment into the activity's container.
 * Each outcome, failures included, is reported in a long toast showing the file path or the error
 * message.
 */
package com.sydarix.expensetracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Backs up all data to expense_backup.json in the app's external files folder, restores it from
 * there, and opens the category list.
 */
public class SettingsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        v.findViewById(R.id.btn_backup).setOnClickListener(clicked -> backup());
        v.findViewById(R.id.btn_restore).setOnClickListener(clicked -> restore());
        // Back returns to Settings.
        v.findViewById(R.id.btn_manage_categories).setOnClickListener(clicked ->
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new CategoryFragment())
                        .addToBackStack(null)
                        .commit());
        return v;
    }

    /**
     * The same path is used for writing and reading, so restore only finds what backup last wrote;
     * SettingsTest builds the path the same way.
     */
    private File backupFile() {
        return new File(requireContext().getExternalFilesDir(null), "expense_backup.json");
    }

    private void backup() {
        File file = backupFile();
        String json = new TransactionRepo(requireContext()).getBackupJson();
        try {
            // Files.write with no options creates the file or truncates it, so each backup
            // replaces the one before.
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            toast("Backup saved to " + file.getAbsolutePath());
        } catch (IOException e) {
            toast("Backup failed: " + e.getMessage());
        }
    }

    private void restore() {
        File file = backupFile();
        // Checked first, so a missing file gets its own message with the expected path instead of
        // an IOException text.
        if (!file.exists()) {
            toast("No backup found at " + file.getAbsolutePath());
            return;
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // restoreFromJson changes nothing when the file is not a backup.
            boolean restored = new TransactionRepo(requireContext()).restoreFromJson(json);
            toast(restored ? "Restore complete" : "Restore failed: not a valid backup");
        } catch (IOException e) {
            toast("Restore failed: " + e.getMessage());
        }
    }

    private void toast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
