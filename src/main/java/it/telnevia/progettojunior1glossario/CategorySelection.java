/*
 * Shows three category buttons for one study direction. The direction is taken from the
 * "orientation" extra in onCreate and kept for the click listeners, which each get this activity.
 * The toolbar offers up, which finishes, and a settings item.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The three categories to study in the direction given by the "orientation" extra.
 */
public class CategorySelection extends AppCompatActivity {

    private String orientation;

    public String getOrientation() {
        return this.orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orientation = getIntent().getStringExtra("orientation");
        MainActivity.setupScreen(this, R.layout.activity_category_selection,
                "foreign".equalsIgnoreCase(orientation) ? R.string.to_italian : R.string.from_italian, true);
        findViewById(R.id.libro).setOnClickListener(new BookCategoryClickListener(this));
        findViewById(R.id.quaderno).setOnClickListener(new NotebookCategoryClickListener(this));
        findViewById(R.id.grammaticale).setOnClickListener(new GrammarCategoryClickListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the screen that started this one, with its state intact.
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chapter_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
            return true;
        }
        // Other menu items go to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
