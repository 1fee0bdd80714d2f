/*
 * Sets ShowWord's text-to-speech engine to Italian once the engine reports its start. The
 * activity's textToSpeech field is read at that moment, not when the listener is built.
 */
package it.telnevia.progettojunior1glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener {
    final ShowWord activity;

    SpeechInitListener(ShowWord activity) {
        this.activity = activity;
    }

    /**
     * Any status but TextToSpeech.ERROR sets the engine to Italian.
     */
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR)
            this.activity.textToSpeech.setLanguage(Locale.ITALIAN);
    }
}
