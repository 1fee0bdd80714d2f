/*
 * On click, opens RestoreCategorySelection with the orientation extra set to italian;
 * WordDatabaseHelper's constructor maps any value other than foreign to the iviews and i2f
 * columns.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.view.View;

class RestoreItalianListener implements View.OnClickListener {
    final Restore activity;

    RestoreItalianListener(Restore activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), RestoreCategorySelection.class);
        intent.putExtra("orientation", "italian");
        this.activity.startActivity(intent);
    }
}
