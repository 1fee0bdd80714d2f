/*
 * Speaks a word's Italian form through the shared TextToSpeech engine when its row control is
 * tapped, first cutting off a trailing annotation. A comma or a parenthesis marks where the spoken
 * part ends, and with neither the whole text is spoken.
 */
package it.telnevia.progettojunior1glossario;

import android.speech.tts.TextToSpeech;
import android.view.View;

class SpeakWordClickListener implements View.OnClickListener {
    final List.RowHolder actions;

    final Word word;

    final TextToSpeech tts;

    SpeakWordClickListener(List.RowHolder rowHolder, Word word, TextToSpeech tts) {
        this.actions = rowHolder;
        this.word = word;
        this.tts = tts;
    }

    public void onClick(View view) {
      // speak only the part before the first comma or parenthesis
      if(word.getItalianWord().contains(",")&&word.getItalianWord().contains("(")){

          // Whichever mark comes first wins, e.g. "casa (f), case" has the parenthesis at 5 and
          // the comma at 8, so "casa " is spoken.
          if(word.getItalianWord().indexOf(",")>word.getItalianWord().indexOf("(")){
              tts.speak(word.getItalianWord().substring(0,word.getItalianWord().indexOf("(")), TextToSpeech.QUEUE_FLUSH, null);
          }else{
              tts.speak(word.getItalianWord().substring(0,word.getItalianWord().indexOf(",")), TextToSpeech.QUEUE_FLUSH, null);
          }
          return;
      }else if(!word.getItalianWord().contains(",")){
         // A parenthesis at index 0 or 1 leaves the text whole, because a cut there would keep at
         // most one character; e.g. "(a) casa" is spoken in full.
         if(word.getItalianWord().contains("(") && word.getItalianWord().indexOf("(") > 1){
             tts.speak(word.getItalianWord().substring(0,word.getItalianWord().indexOf("(")), TextToSpeech.QUEUE_FLUSH, null);
         }else{
             tts.speak(word.getItalianWord(), TextToSpeech.QUEUE_FLUSH, null);
         }
            return;
        } else{
          // Comma but no parenthesis: "casa, case" speaks "casa". QUEUE_FLUSH drops anything still
          // being spoken.
          tts.speak(word.getItalianWord().substring(0,word.getItalianWord().indexOf(","))
                , TextToSpeech.QUEUE_FLUSH, null);
      }

    }
}
