/*
 * Resets the stored progress of a tapped chapter within the category held by
 * RestoreChapterSelection, shows a confirmation toast, then rebuilds the grid. It reads the
 * activity's chapters list, store and category fields directly.
 */
package it.telnevia.progettojunior1glossario;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ChapterSelectionClickListener implements AdapterView.OnItemClickListener {

    final RestoreChapterSelection chapterSelection;

    ChapterSelectionClickListener(RestoreChapterSelection chapterSelection){
        this.chapterSelection = chapterSelection;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        System.out.println(position);

        // The grid position indexes chapters directly, so the grid must list chapters in the same
        // order as this list.
        ChapterItem item = chapterSelection.chapters.get(position);

        // A tap on a disabled chapter does nothing: no reset, no toast.
        if (!item.isEnabled())
            return;

        chapterSelection.store.resetChapterProgress(chapterSelection.category, item.getName());

        Toast.makeText(chapterSelection.getBaseContext(), R.string.restore_confirmed, Toast.LENGTH_LONG).show();

        // Rebuilding the grid lets the shown items reflect the reset progress.
        chapterSelection.setupGrid();
    }
}
