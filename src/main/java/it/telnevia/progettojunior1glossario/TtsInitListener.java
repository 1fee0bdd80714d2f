package it.telnevia.progettojunior1glossario;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final List activity;

    TtsInitListener(List activity) {
        this.activity = activity;
    }

    /**
     * -1 is TextToSpeech.ERROR. Any other status sets the engine to Italian.
     */
    public void onInit(int status) {
        if (status != -1)
            this.activity.tts.setLanguage(Locale.ITALIAN);
    }
}
