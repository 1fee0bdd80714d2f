/*
 * Handles the confirm button of the language-change dialog. It rewrites the shared preferences for
 * the language at the clicked grid position, then asks LanguageSelection to switch to that
 * language code.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Locale;

class LanguageChoiceListener implements DialogInterface.OnClickListener {
    final LanguageItemClickListener2 clickListener;

    final int position;

    LanguageChoiceListener(LanguageItemClickListener2 clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.clickListener.activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        // clear() drops every other key stored in this preferences file before the new values are
        // written.
        editor.clear();
        editor.putBoolean("isLangSupported", true);
        editor.putString("defLocale", Locale.getDefault().getLanguage());
        System.out.println("____----_____-----______-----");
        editor.putString("langSet", this.clickListener.activity.items.get(this.position).getCode());
        // Stores the name of the per-language table that WordDatabaseHelper reads into its static
        // tableName, e.g. code en gives words_en.
        editor.putString("tableWords", "words_" + this.clickListener.activity.items.get(this.position).getCode());
        // commit() writes synchronously, so the new values are stored before selectLanguage runs.
        editor.commit();
        this.clickListener.activity.selectLanguage(this.clickListener.activity.items.get(this.position).getCode());
    }
}
