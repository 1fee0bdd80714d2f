/*
 * Lists the chapters of one category for one direction and greys out those with nothing left to
 * study. The direction and category come from the extras, and the store is opened for that
 * direction. setupGrid asks the store for each chapter's status and for the "Tutte" entry, then
 * rebinds the grid. setupGrid runs on every onResume and on every switch flip, so onCreate does
 * not call it itself.
 */
package it.telnevia.progettojunior1glossario;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The chapters of one category, "Tutte" first. A chapter is enabled while it has unknown words in
 * the current direction, counting only favourites while the favourites-only switch is on.
 */
public class ChapterSelection extends AppCompatActivity {

    /**
     * Replaced on every setupGrid; the list from the store is used as returned, with "Tutte"
     * inserted in front.
     */
    ArrayList<ChapterItem> chapters = new ArrayList<>();
    private String orientation;
    private String category;
    /**
     * Starts false, so every word counts until the switch is turned on.
     */
    private boolean favoriteEnabled;
    private WordDatabaseHelper store;
    private GridView gridView;

    public String getOrientation() {
        return orientation;
    }

    public String getCategory() {
        return category;
    }

    public boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientation = getIntent().getStringExtra("orientation");
        category = getIntent().getStringExtra("category");
        MainActivity.setupScreen(this, R.layout.activity_chapters, R.string.chapter_selection, true);
        gridView = findViewById(R.id.gridView3);
        store = new WordDatabaseHelper(this, orientation);
    }

    // Rebuilt on every return, so a chapter whose words became known greys out.
    @Override
    public void onResume() {
        super.onResume();
        setupGrid();
    }

    public void setupGrid() {
        chapters = store.getChapterStatus(category, favoriteEnabled);
        // Inserting at 0 moves the store's chapters down by one, so grid position 0 is always
        // "Tutte".
        chapters.add(0, new ChapterItem("Tutte", store.hasUnknownWords(category, "Tutte", favoriteEnabled)));
        gridView.setAdapter(new ChapterAdapter(this, chapters, category, 0, 0));
        gridView.setOnItemClickListener(new ChapterClickListener(this));
    }

    public void toggleFavorites(View view) {
        // The view must be a Switch; its checked state after the tap becomes the filter.
        favoriteEnabled = ((Switch) view).isChecked();
        setupGrid();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
