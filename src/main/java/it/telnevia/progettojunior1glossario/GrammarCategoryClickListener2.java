/*
 * Opens the chapter restore screen for the grammar category when its view is tapped, passing the
 * current screen orientation and a fixed category key to RestoreChapterSelection.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.view.View;

class GrammarCategoryClickListener2 implements View.OnClickListener {

    final RestoreCategorySelection categorySelection;

    GrammarCategoryClickListener2(RestoreCategorySelection categorySelection){
        this.categorySelection = categorySelection;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the application context, but startActivity is called on the
        // activity itself.
        Intent intent = new Intent(categorySelection.getApplicationContext(), RestoreChapterSelection.class);
        intent.putExtra("orientation", categorySelection.getOrientation());
        // This key is the only difference from the Book and Notebook listeners.
        intent.putExtra("category", "Grammatica");
        categorySelection.startActivity(intent);

    }
}
