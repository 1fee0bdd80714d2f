/*
 * Settings screen with two buttons: one opens Restore and the other opens LanguageSelection.
 * onCreate applies the language stored under "langSet" and then inflates the screen with
 * setupViews. onResume re-applies that language and reloads the three texts, so a language chosen
 * on a screen opened from here shows on return. A configuration change pushes the stored locale
 * into the base context's resources and re-inflates everything through setupViews.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class Settings extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * Read from the "comeFromActivity" extra in setupViews; null when the starter sent none.
     */
    private String comeFromActivity;
    private TextView titleView;
    private Typeface boldFont, regularFont;
    private Button restoreButton, selectLangButton;

    public void setupViews() {
        // Replaces the whole view tree, so the title and both buttons are looked up and styled
        // again on each call.
        setContentView(R.layout.activity_settings);

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // Not null, because setSupportActionBar has just installed the toolbar.
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        // Prepara font
        boldFont = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Bold.ttf");
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Regular.ttf");

        this.titleView = findViewById(R.id.textView6);
        this.titleView.setText(R.string.settings);
        this.titleView.setTypeface(boldFont);

        restoreButton = findViewById(R.id.restore);
        restoreButton.setText(R.string.restore);
        restoreButton.setTypeface(regularFont);

        selectLangButton = findViewById(R.id.selectLang);
        selectLangButton.setText(R.string.title_dialog_select_lang);
        selectLangButton.setTypeface(regularFont);

        Intent intent = getIntent();
        // Read again on each call from the Intent that started the activity, so re-inflation does
        // not change it.
        this.comeFromActivity = intent.getStringExtra("comeFromActivity");
    }

    public void applyLocale() {
        // Does nothing without a stored code. Otherwise it sets the JVM default locale and writes
        // it into both the activity's and the base context's resources by changing the live
        // configuration, which keeps its other settings.
        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String langTxt = preferences.getString("langSet", null);
        if (langTxt != null) {
            Locale locale = new Locale(langTxt);
            Locale.setDefault(locale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            Resources res2 = getBaseContext().getResources();
            DisplayMetrics displayMetrics = res2.getDisplayMetrics();
            res2.updateConfiguration(conf, displayMetrics);
        }
    }

    public void updateTexts() {
        // Uses the views found by setupViews, so it must run after that method; only the texts
        // change, and the fonts stay.
        titleView.setText(R.string.settings);
        restoreButton.setText(R.string.restore);
        selectLangButton.setText(R.string.title_dialog_select_lang);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String langTxt = preferences.getString("langSet", null);
        System.out.println(langTxt + "_____________________________________________________________________________________________");
        if (langTxt != null) {
            Locale locale = new Locale(langTxt);
            Locale.setDefault(locale);
            // A fresh Configuration carrying only the locale goes into the base context's
            // resources before setupViews re-inflates, so the new views load strings in the stored
            // language.
            Configuration translateLangConfiguration = new Configuration();
            translateLangConfiguration.locale = locale;
            Resources resources = getBaseContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            resources.updateConfiguration(translateLangConfiguration, displayMetrics);
        }
        setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLocale();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Returns true so the up arrow does nothing beyond closing this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyLocale();
        updateTexts();
    }

    /**
     * Takes a View so it matches the signature Android requires for handlers named in a layout's
     * onClick attribute; selectLang below follows the same pattern.
     */
    public void restore(View view) {
        startActivity(new Intent(this, Restore.class));
    }

    public void selectLang(View view) {
        startActivity(new Intent(this, LanguageSelection.class));
    }
}
