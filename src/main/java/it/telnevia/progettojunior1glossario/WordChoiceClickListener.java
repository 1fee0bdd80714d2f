/*
 * Handles a tap on one of the answer rows for the current word. It compares the tapped text with
 * the answer held by showWord and colours the row green or red. It plays the matching buzzer
 * through showWord's media player, and on a wrong tap also marks the right row green. The list is
 * then disabled, and speech and the started flag on ShowWord are updated as shared state.
 */
package it.telnevia.progettojunior1glossario;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

class WordChoiceClickListener implements AdapterView.OnItemClickListener {

    final ShowWord showWord;
    final ListView listView;

    WordChoiceClickListener(ShowWord showWord, ListView listView){
        this.showWord = showWord;
        this.listView = listView;
    }

    // The right choice: the Italian word here, the native word in HelpClickListener.
    String answer() {
        return showWord.currentWord.getAnswer();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        TextView tv = (TextView) v;
        String w = tv.getText().toString();
        // Speech is enabled whether the choice is right or wrong.
        showWord.enableSpeech();

        // Subtracting 16777216 (0x1000000) from the RGB value yields an opaque ARGB color
        if (answer().equals(w)) {
            tv.setBackgroundColor(Integer.parseInt("339900", 16) - 16777216);
            tv.setTextColor(Integer.parseInt("FFFFFF", 16) - 16777216);

            showWord.mediaPlayer = MediaPlayer.create(showWord.getBaseContext(), R.raw.correct_buzzer_sound_effect);
            showWord.mediaPlayer.start();
            // Only a correct answer clears started; a wrong one leaves it unchanged.
            showWord.started = false;

        }
        else {

            // Rows 0 and 1 are checked case-insensitively; if neither matches, row 2 is marked
            // without a check, so the list needs at least three visible rows.
            if (((TextView) listView.getChildAt(0)).getText().toString().equalsIgnoreCase(answer())) {
                ((TextView) listView.getChildAt(0)).setTextColor(Integer.parseInt("FFFFFF", 16) - 16777216);
                ((TextView) listView.getChildAt(0)).setBackgroundColor(Integer.parseInt("339900", 16) - 16777216);
            } else if (((TextView) listView.getChildAt(1)).getText().toString().equalsIgnoreCase(answer())) {
                ((TextView) listView.getChildAt(1)).setTextColor(Integer.parseInt("FFFFFF", 16) - 16777216);
                ((TextView) listView.getChildAt(1)).setBackgroundColor(Integer.parseInt("339900", 16) - 16777216);
            } else {
                ((TextView) listView.getChildAt(2)).setTextColor(Integer.parseInt("FFFFFF", 16) - 16777216);
                ((TextView) listView.getChildAt(2)).setBackgroundColor(Integer.parseInt("339900", 16) - 16777216);
            }

            // The tapped row is coloured after the right one, so red wins only when the tapped row
            // is not the one just marked.
            tv.setBackgroundColor(Integer.parseInt("ff0000", 16) - 16777216);
            tv.setTextColor(Integer.parseInt("FFFFFF", 16) - 16777216);

            showWord.mediaPlayer = MediaPlayer.create(showWord.getBaseContext(), R.raw.wrong_buzzer_sound_effect);
            showWord.mediaPlayer.start();
        }

        // Disabling the list blocks further taps, so the first choice is final for this word.
        listView.setEnabled(false);

    }
}
