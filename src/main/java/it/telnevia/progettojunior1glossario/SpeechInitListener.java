package it.telnevia.progettojunior1glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements TextToSpeech.OnInitListener {
    final ShowWord activity;

    SpeechInitListener(ShowWord activity) {
        this.activity = activity;
    }

    /**
     * -1 is TextToSpeech.ERROR. Any other status sets the engine to Italian.
     */
    public void onInit(int status) {
        if (status != -1)
            this.activity.textToSpeech.setLanguage(Locale.ITALIAN);
    }
}
