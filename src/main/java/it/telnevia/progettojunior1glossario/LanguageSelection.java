/*
 * Lets the user switch language: it shows the offered languages, and the tap listener gets this
 * activity. selectLanguage applies a code to the resources and finishes, so the screen below comes
 * back in front.
 */
package it.telnevia.progettojunior1glossario;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The offered languages; a tap asks to confirm (LanguageItemClickListener2) before the
 * translations change.
 */
public class LanguageSelection extends AppCompatActivity {

    GridView gridView;
    ArrayList<Language> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Up button shown, unlike on the first-run screen that uses the same layout.
        MainActivity.setupScreen(this, R.layout.activity_language_selection, R.string.title_dialog_select_lang, true);
        items = Language.offered(getResources());
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new LanguageAdapter(this, items, 0, 0));
        gridView.setOnItemClickListener(new LanguageItemClickListener2(this));
    }

    /** Applies the stored language and goes back to Settings, whose onResume reloads its texts. */
    public void selectLanguage(String code) {
        Language.applyLocale(this, code);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
