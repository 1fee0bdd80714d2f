/*
 * Shows the launcher layout and waits DELAY_MILLIS on the main looper. proceed then picks the next
 * screen from the stored language and finishes this one, so back does not return here.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: shows the app's name, then IntroStartTask calls proceed() after a short delay.
 */
public class Intro extends AppCompatActivity {

    /**
     * Package-visible so tests can advance the main looper by exactly this much.
     */
    static final long DELAY_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Posted to the main looper, so proceed runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new IntroStartTask(this), DELAY_MILLIS);
    }

    /** Opens AppPreparation on the first run (no "langSet" stored yet), else the home screen. */
    public void proceed() {
        String langSet = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("langSet", null);
        startActivity(new Intent(this, langSet == null ? AppPreparation.class : MainActivity.class));
        finish();
    }
}
