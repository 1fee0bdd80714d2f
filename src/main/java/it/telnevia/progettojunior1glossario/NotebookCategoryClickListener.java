package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.view.View;

/**
 * Opens chapter selection for the "Quaderno" category, passing the orientation on; ShowWord's
 * initViews matches this exact string.
 */
class NotebookCategoryClickListener implements View.OnClickListener {

    final CategorySelection selection;

    NotebookCategoryClickListener(CategorySelection selection) {
        this.selection = selection;
    }

    @Override
    //Avvia la schermata di selezione del capitolo e passa i relativi valori necessari al funzionamento
    public void onClick(View view) {
        Intent intent = new Intent(this.selection.getApplicationContext(), ChapterSelection.class);
        intent.putExtra("orientation", selection.getOrientation());
        intent.putExtra("category", "Quaderno");
        selection.startActivity(intent);
    }
}
