/*
 * Initialisation callback for the TextToSpeech engine held by the List activity. It reaches the
 * engine through activity.tts, so that field must already be assigned when the engine reports
 * back.
 */
package it.telnevia.progettojunior1glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final List activity;

    TtsInitListener(List activity) {
        this.activity = activity;
    }

    /**
     * Any status but TextToSpeech.ERROR sets the engine to Italian.
     */
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR)
            this.activity.tts.setLanguage(Locale.ITALIAN);
    }
}
