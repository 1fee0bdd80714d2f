/*
 * Records the tapped language in the shared preferences, including the langSet key that ShowWord
 * reads, then hands it to AppPreparation to apply.
 */
package it.telnevia.progettojunior1glossario;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    final AppPreparation preparation;

    LanguageItemClickListener(AppPreparation preparation) {
        this.preparation = preparation;
    }

    @Override
    //Registra la lingua selezionata
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences.Editor editor = this.preparation.preferences.edit();
        editor.putBoolean("isLangSupported", true);
        // Position indexes languageCodes, so a code such as "de" gives the table name "words_de".
        // commit writes synchronously before applyLanguage runs.
        editor.putString("langSet", this.preparation.languageCodes[position]);
        editor.putString("tableWords", "words_" + this.preparation.languageCodes[position]);
        editor.commit();
        this.preparation.applyLanguage(this.preparation.languageCodes[position]);
    }
}
