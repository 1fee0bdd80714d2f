/*
 * Gives WordChoiceClickListener the right choice for the Italian-to-learner direction: the native
 * word of ShowWord's current word. It is read each time answer() is called, so it follows the word
 * on screen.
 */
package it.telnevia.progettojunior1glossario;

import android.widget.ListView;

/**
 * The help choices of the Italian -> learner's language direction: the choices are native words,
 * so the right one is the current word's native word.
 */
class HelpClickListener extends WordChoiceClickListener {

    HelpClickListener(ShowWord showWord, ListView listView) {
        super(showWord, listView);
    }

    @Override
    String answer() {
        return showWord.currentWord.getNativeWord();
    }
}
