/*
 * Click handler that passes its word to the row holder's toggleFavorite, which holds the
 * favourite-switching logic.
 */
package it.telnevia.progettojunior1glossario;

import android.view.View;

class WordClickListener implements View.OnClickListener {
    final List.RowHolder actions;

    final Word word;

    WordClickListener(List.RowHolder rowHolder, Word word) {
        this.actions = rowHolder;
        this.word = word;
    }

    public void onClick(View view) {
        this.actions.toggleFavorite(this.word);
    }
}
