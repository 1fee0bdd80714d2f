/*
 * Shows two buttons that choose which direction's progress to restore; each listener gets this
 * activity, and up closes the screen.
 */
package it.telnevia.progettojunior1glossario;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the direction whose progress is to be restored.
 */
public class Restore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Up enabled, so onSupportNavigateUp below can close the screen.
        MainActivity.setupScreen(this, R.layout.activity_restore, R.string.restore, true);
        findViewById(R.id.restoreForeign).setOnClickListener(new RestoreForeignListener(this));
        findViewById(R.id.restoreItalian).setOnClickListener(new RestoreItalianListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
