/*
 * Handles a tap on a chapter row by opening ShowWord. It passes the chapter's name together with
 * the orientation, category and favorites flag of the chapter screen. Taps on disabled chapters do
 * nothing.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChapterClickListener implements AdapterView.OnItemClickListener {
    final ChapterSelection chapterSelection;

    ChapterClickListener(ChapterSelection chapterSelection) {
        this.chapterSelection = chapterSelection;
    }

    //Avvia la schermata di apprendimento/test e passa i relativi valori necessari al funzionamento
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the chapters list directly, so that list must be in the same
        // order as the rows shown.
        ChapterItem item = this.chapterSelection.chapters.get(position);
        String chapter = item.getName();
        if(item.isEnabled()) {
            Intent intent = new Intent(this.chapterSelection.getApplicationContext(), ShowWord.class);
            intent.putExtra("orientation", this.chapterSelection.getOrientation());
            intent.putExtra("chapter", chapter);
            intent.putExtra("category", this.chapterSelection.getCategory());
            intent.putExtra("isFavoriteEnabled", this.chapterSelection.isFavoriteEnabled());
            this.chapterSelection.startActivity(intent);
        }
    }
}
