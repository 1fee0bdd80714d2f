/*
 * On click, opens RestoreCategorySelection with the orientation extra set to foreign, the value
 * that WordDatabaseHelper's constructor maps to the fviews and f2i columns.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.view.View;

class RestoreForeignListener implements View.OnClickListener {
    final Restore activity;

    RestoreForeignListener(Restore activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), RestoreCategorySelection.class);
        intent.putExtra("orientation", "foreign");
        this.activity.startActivity(intent);
    }
}
