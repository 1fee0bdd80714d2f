/*
 * Decides the learner's language on the first run. onCreate checks whether the device language has
 * a words table. If it does, onCreate stores three preferences and goes home at once through
 * applyLanguage. Otherwise it shows a grid of the offered languages, and the tap listener gets
 * this activity. The stored "langSet" is what setupScreen and Intro read later.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First run: takes the device's language when the word database has a table for it, else lists
 * the offered languages and LanguageItemClickListener stores the one tapped.
 */
public class AppPreparation extends AppCompatActivity {

    SharedPreferences preferences;
    String[] languageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        languageCodes = getResources().getStringArray(R.array.language_codes);
        String device = getResources().getConfiguration().locale.getLanguage();
        if (new WordDatabaseHelper(this, "foreign").tableExists(device)) {
            // commit writes before returning, so the language is stored by the time the home
            // screen's setupScreen and later launches of Intro look for it.
            preferences.edit().putBoolean("isLangSupported", true).putString("langSet", device)
                    .putString("tableWords", "words_" + device).commit();
            applyLanguage(device);
            // Returning here skips building the selection grid that the else path needs.
            return;
        }
        // No up button: on the first run there is no earlier screen to go back to.
        MainActivity.setupScreen(this, R.layout.activity_language_selection, R.string.title_dialog_select_lang, false);
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new LanguageAdapter(this, Language.offered(getResources()), 0, 0));
        gridView.setOnItemClickListener(new LanguageItemClickListener(this));
    }

    /** Applies the chosen language's locale and opens the home screen. */
    public void applyLanguage(String code) {
        Language.applyLocale(this, code);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
