/*
 * Shows three category buttons in the language stored under "langSet" in the "MyPrefsFile"
 * preferences, and enables only those whose category key ("Libro", "Quaderno", "Grammatica") has
 * known words in the store. onCreate applies the stored locale first, then builds a
 * WordDatabaseHelper from the "orientation" Intent extra, then inflates the screen with setupViews
 * and styles the buttons with updateButtons; the store must exist before updateButtons runs.
 * onResume re-applies the locale and restyles the buttons, while onConfigurationChanged also
 * re-inflates the whole layout before restyling. Each enabled button gets a click listener that
 * receives this activity.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class RestoreCategorySelection extends AppCompatActivity {

    private TextView titleView;
    private Typeface boldFont, regularFont;
    private Toolbar toolbar;
    private Button bookButton, grammarButton, notebookButton;
    /**
     * Value of the "orientation" Intent extra, null when the starter supplied none; it is passed
     * unchanged to the store and returned by getOrientation.
     */
    private String orientation;
    private WordDatabaseHelper store;

    public String getOrientation() {
        return this.orientation;
    }

    public void setupViews() {
        // Inflating here rather than inline in onCreate lets onConfigurationChanged rebuild the
        // screen with resources for the new configuration and the stored language.
        setContentView(R.layout.activity_category_selection);

        this.boldFont = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Bold.ttf");
        this.regularFont = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Regular.ttf");

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.titleView = findViewById(R.id.textView6);
        this.titleView.setText(R.string.app_name);
        this.titleView.setTextColor(Color.parseColor("#001f3b"));
        this.titleView.setTypeface(this.boldFont);

        // Not null here, because setSupportActionBar has just installed the toolbar; the up arrow
        // enabled below reaches onOptionsItemSelected as android.R.id.home.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
    }

    public void applyLocale() {
        // Nothing changes when no language is stored, and the device locale stays in force. With a
        // stored code such as "it", a Locale built from it becomes the JVM default and is written
        // into the configuration of both the activity's resources and the base context's
        // resources, so strings looked up through either come out in that language.
        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String langTxt = preferences.getString("langSet", null);
        if (langTxt != null) {
            Locale locale = new Locale(langTxt);
            Locale.setDefault(locale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // The live configuration object is changed and pushed back, so its other settings are
            // kept.
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            Resources res2 = getBaseContext().getResources();
            DisplayMetrics displayMetrics = res2.getDisplayMetrics();
            res2.updateConfiguration(conf, displayMetrics);
        }
    }

    public void updateTitle() {
        // Reloads only the string after a locale change; the colour and font set in setupViews
        // stay as they are.
        titleView.setText(R.string.app_name);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unlike applyLocale, a fresh Configuration that carries only the locale is pushed, and
        // only into the base context's resources. The locale is set before setupViews so that the
        // re-inflated layout and updateButtons read strings in the stored language.
        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String langTxt = preferences.getString("langSet", null);
        System.out.println(langTxt + "_____________________________________________________________________________________________");
        if (langTxt != null) {
            Locale locale = new Locale(langTxt);
            Locale.setDefault(locale);
            Configuration translateLangConfiguration = new Configuration();
            translateLangConfiguration.locale = locale;
            Resources resources = getBaseContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            resources.updateConfiguration(translateLangConfiguration, displayMetrics);

        }
        // setupViews replaces the buttons, so updateButtons must follow it; otherwise the new
        // buttons would keep the layout's defaults and have no listeners.
        this.setupViews();
        this.updateButtons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setupViews so the first inflation already uses the stored language.
        this.applyLocale();

        this.orientation = this.getIntent().getStringExtra("orientation");
        // Must be created before updateButtons, which queries it.
        this.store = new WordDatabaseHelper(this, this.orientation);

        this.setupViews();
        this.updateButtons();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chapter_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The up arrow finishes the activity but does not return here, so the item also reaches
        // the superclass handler.
        if (id == android.R.id.home) {
            this.finish();
        }

        if (id == R.id.action_settings) {
            // Opens Settings on top of this screen; when it closes, onResume re-applies any
            // language stored there.
            startActivity(new Intent(this, Settings.class));
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        // Runs after onCreate and whenever the screen comes back to the front. The button texts
        // are set again in the stored language and the store is queried again each time, so
        // button texts and states match the current language and contents.
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String langTxt = preferences.getString("langSet", null);
        // Here only the activity's resources are updated, not the base context's as in
        // applyLocale.
        if (langTxt != null) {
            Locale locale = new Locale(langTxt);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            Locale.setDefault(locale);
            res.updateConfiguration(conf, dm);
            Locale.setDefault(locale);
        }
        updateButtons();
        updateTitle();
    }

    /**
     * Looks the buttons up again on each call because setupViews may have replaced the layout, and
     * sets their texts again so they follow the stored language.
     * "Tutte" is passed as the second argument for every category. A category with no known words
     * is drawn grey and gets a null listener, so tapping it does nothing and any listener set by
     * an earlier call is removed.
     */
    public void updateButtons() {

        this.bookButton = findViewById(R.id.libro);
        this.bookButton.setTypeface(this.regularFont);
        this.bookButton.setText(R.string.book);

        this.notebookButton = findViewById(R.id.quaderno);
        this.notebookButton.setTypeface(this.regularFont);
        this.notebookButton.setText(R.string.notebook);

        this.grammarButton = findViewById(R.id.grammaticale);
        this.grammarButton.setTypeface(this.regularFont);
        this.grammarButton.setText(R.string.grammar);

        // Example: with known words only under "Libro", the first button turns white and gets a
        // listener while the other two turn grey and inert.
        if (this.store.hasKnownWords("Libro", "Tutte")) {
            this.bookButton.setBackgroundResource(R.drawable.button_round_white_stroke);
            this.bookButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.bookButton.setOnClickListener(new BookCategoryClickListener2(this));
        } else {
            this.bookButton.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
            this.bookButton.setTextColor(Color.parseColor("#505050"));
            this.bookButton.setOnClickListener(null);
        }

        if (this.store.hasKnownWords("Quaderno", "Tutte")) {
            this.notebookButton.setBackgroundResource(R.drawable.button_round_white_stroke);
            this.notebookButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.notebookButton.setOnClickListener(new NotebookCategoryClickListener2(this));
        } else {
            this.notebookButton.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
            this.notebookButton.setTextColor(Color.parseColor("#505050"));
            this.notebookButton.setOnClickListener(null);
        }

        if (this.store.hasKnownWords("Grammatica", "Tutte")) {
            this.grammarButton.setBackgroundResource(R.drawable.button_round_white_stroke);
            this.grammarButton.setTextColor(Color.parseColor("#FFFFFF"));
            this.grammarButton.setOnClickListener(new GrammarCategoryClickListener2(this));
        } else {
            this.grammarButton.setBackgroundResource(R.drawable.button_roundtips_grey_stroke);
            this.grammarButton.setTextColor(Color.parseColor("#505050"));
            this.grammarButton.setOnClickListener(null);
        }

    }
}
