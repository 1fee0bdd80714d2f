/*
 * Holds one offered language and the static helpers for languages. offered builds the list from
 * three parallel resource arrays. applyLocale switches the activity's resources and the default
 * Locale to a code, and applyStoredLocale does the same with the code saved as "langSet".
 * setupScreen calls applyStoredLocale before inflating a layout, so the layout's texts come out in
 * that language.
 */
package it.telnevia.progettojunior1glossario;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One offered language of the translations: its code (its words are in the table "words_" + code),
 * its name and its icon.
 */
public class Language {

    private final String code;
    private final String name;
    private final int iconResource;

    Language(String code, String name, int iconResource) {
        this.code = code;
        this.name = name;
        this.iconResource = iconResource;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIconResource() {
        return iconResource;
    }

    /** The offered languages, from the arrays language_codes, language_names and language_icons. */
    static ArrayList<Language> offered(Resources res) {
        String[] codes = res.getStringArray(R.array.language_codes);
        String[] names = res.getStringArray(R.array.language_names);
        TypedArray icons = res.obtainTypedArray(R.array.language_icons);
        ArrayList<Language> languages = new ArrayList<>();
        // The codes array sets the count; names must be at least as long or names[i] throws, and
        // an icon entry that is no resource gives 0.
        for (int i = 0; i < codes.length; i++) {
            languages.add(new Language(codes[i], names[i], icons.getResourceId(i, 0)));
        }
        // Recycled once every id is read; the TypedArray must not be used after this.
        icons.recycle();
        return languages;
    }

    /** Makes code the locale of the activity's resources and of its base context's, as Settings.applyLocale does. */
    static void applyLocale(Activity activity, String code) {
        Locale locale = new Locale(code);
        // Also sets the JVM default, so Locale-dependent formatting follows the chosen language.
        Locale.setDefault(locale);
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
        Resources res2 = activity.getBaseContext().getResources();
        // The same changed configuration goes to the base context's resources too, so lookups
        // through that context also see the new locale.
        res2.updateConfiguration(conf, res2.getDisplayMetrics());
    }

    /** Applies the stored "langSet"; with none stored the system language stays. */
    static void applyStoredLocale(Activity activity) {
        String code = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("langSet", null);
        // With no stored code nothing changes, which is the case on the first run before
        // AppPreparation stores one.
        if (code != null) {
            applyLocale(activity, code);
        }
    }
}
