/*
 * Lists the chapters of one category in a grid and opens a chapter through
 * ChapterSelectionClickListener, which receives this activity. onCreate applies the stored locale,
 * inflates the layout and reads the "orientation" and "category" extras, building a
 * WordDatabaseHelper from the orientation, but it never fills the grid. setupGrid does that. It
 * runs from onResume, which follows onCreate, and from onConfigurationChanged, so the list, the
 * item states and the column layout are rebuilt on each return to the screen and on each
 * configuration change.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

public class RestoreChapterSelection extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private String orientation;
    GridView gridView;
    WordDatabaseHelper store;
    String category;
    private ChapterAdapter adapter;
    /**
     * Filled by setupGrid with the store's chapter list for the category, preceded by a "Tutte"
     * entry.
     */
    ArrayList<ChapterItem> chapters = new ArrayList<>();

    /**
     * Pushes a fresh Configuration holding only the stored locale into this activity's resources.
     * Unlike the other screens, it neither changes the JVM default locale nor touches the base
     * context, and it does nothing without a stored "langSet".
     */
    public void applyLocale() {
        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String langTxt = preferences.getString("langSet", null);
        if (langTxt != null) {
            System.out.println(langTxt + "- -  - - - -");
            Locale locale = new Locale(langTxt);
            Configuration conf = new Configuration();
            conf.locale = locale;
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            res.updateConfiguration(conf, dm);
        }
    }

    public void setupGrid() {
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        display = getWindowManager().getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Sizes in dp come from dividing pixels by density, while the diagonal uses the physical
        // xdpi and ydpi. Example: 1280x800 px at density 1.0 and 160 dpi gives dpWidth 1280,
        // dpHeight 800 and a diagonal of sqrt(64 + 25) ≈ 9.43 inches.
        float density = getResources().getDisplayMetrics().density;
        float dpHeight = metrics.heightPixels / density;
        float dpWidth = metrics.widthPixels / density;
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt((widthInches * widthInches + heightInches * heightInches));
        // The list is replaced by the store's list on each call, then "Tutte" is inserted at index
        // 0 and marked enabled when the category has any known word, so the grid opens with the
        // all-chapters choice.
        this.chapters = store.getChapterList(this.category);
        chapters.add(0, new ChapterItem("Tutte", store.hasKnownWords(category, "Tutte")));
        // Screens larger than 6.5 inches get a fixed grid layout
        if (diagonalInches > 6.5) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.gridView.setPadding(0, 0, 0, 0);
                this.gridView.setVerticalSpacing(0);
                this.gridView.setNumColumns(2);
                this.gridView.setColumnWidth((int) (dpWidth / 2));
                // Two columns, each half the dp width; the adapter gets item sizes of one seventh
                // of the dp height and width.
                adapter = new ChapterAdapter(getApplicationContext(), chapters, category, (int) (dpHeight / 7f), (int) (dpWidth / 7));
            } else {
                this.gridView.setVerticalSpacing((int) (dpWidth / 7));
                // Seven columns, each a seventh of the dp width. The top padding centres the rows.
                // In the 1280x800 example, 800 - (2*1280/7 + 90) - 100 = 244.29 is cast to 244
                // before the integer division, giving 122.
                this.gridView.setPadding(0, (int) (dpHeight - (2f * dpWidth / 7f + 90f) - 100f) / 2, 0, 0);
                this.gridView.setNumColumns(7);
                this.gridView.setColumnWidth((int)(dpWidth / 7));
                adapter = new ChapterAdapter(getApplicationContext(), chapters, category, (int) (dpWidth / 7), (int) (dpWidth / 7));
            }
        } else {
            // Smaller screens keep the grid's layout settings and pass 0 for both item sizes to
            // the adapter.
            adapter = new ChapterAdapter(getApplicationContext(), chapters, category, 0, 0);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ChapterSelectionClickListener(this));
    }

    public void updateTitle() {
        titleView.setText(R.string.chapter_selection);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // The locale is re-applied before setupGrid so the rebuilt items use the stored language;
        // the columns are recomputed for the new orientation without re-inflating the layout.
        applyLocale();
        setupGrid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLocale();
        setContentView(R.layout.activity_chapter_selection);

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        gridView = findViewById(R.id.gridView3);
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Bold.ttf");
        titleView = findViewById(R.id.textView6);
        titleView.setText(R.string.chapter_selection);
        titleView.setTypeface(boldFont);
        Intent intent = getIntent();
        this.orientation = intent.getStringExtra("orientation");
        this.category = intent.getStringExtra("category");
        // Must exist before onResume calls setupGrid, which queries it.
        store = new WordDatabaseHelper(this, intent.getStringExtra("orientation"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows no items besides the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // This is the app's own id, distinct from android.R.id.home checked next.
        if (id == R.id.home) {
            this.finish();
            return true;
        }

        // Finishes the activity but falls through to the superclass handler.
        if (id == android.R.id.home) {
            this.finish();
        }

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyLocale();
        // Title and grid are refreshed after the locale, so both follow a language chosen while
        // another screen was on top.
        updateTitle();
        setupGrid();
    }
}
