/*
 * Drives the settings screens with Robolectric against the app's word table, with English chosen
 * before each test. One test marks words known through WordDatabaseHelper, walks from Settings
 * through Restore to the category and chapter pickers, and checks that restoring a chapter resets
 * only the chosen direction's column. The other two go through LanguageSelection and check two
 * things: the choice is stored in the "MyPrefsFile" preferences only after the dialog's positive
 * button, and screens opened before the change show the new language once resumed.
 */
package it.telnevia.progettojunior1glossario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs before every test, so each one starts with English chosen; the last test expects "en"
     * and "words_en" to still be stored after a cancelled change.
     */
    @Before
    public void languageChosen() {
        Phone.chooseLanguage("en");
    }

    /**
     * Builds a Word that is only passed to markKnown, so only its id varies between calls and
     * every other field stays blank or "unknown".
     */
    private static Word word(int id) {
        return new Word(id, "", "", 0, 0, "unknown", "unknown", 0, "", "");
    }

    /**
     * The column name is pasted into the SQL, so callers pass only the fixed names "f2i" or "i2f".
     */
    private static String known(String column) {
        return Phone.query("select count(*) from words_en where " + column + "='known'");
    }

    @Test
    public void restoresAChapterForOneDirectionOnly() {
        // Afterwards two rows are known in the foreign direction and one in the italian direction,
        // which the counts of 2→0 and 1 below rely on.
        WordDatabaseHelper foreign = new WordDatabaseHelper(Phone.app(), "foreign");
        foreign.markKnown(word(1));
        foreign.markKnown(word(2));
        new WordDatabaseHelper(Phone.app(), "italian").markKnown(word(1));

        Settings settings = Phone.launch(Settings.class);
        Phone.click(settings, R.id.restore);
        Restore restore = Phone.follow(settings, Restore.class).get();
        Phone.click(restore, R.id.restoreForeign);
        RestoreCategorySelection categories = Phone.follow(restore, RestoreCategorySelection.class).get();
        Phone.click(categories, R.id.quaderno);
        // Clicking R.id.quaderno starts no next screen here, while R.id.libro leads on to the
        // chapter grid.
        assertNull(shadowOf(categories).getNextStartedActivity());
        Phone.click(categories, R.id.libro);
        RestoreChapterSelection chapters = Phone.follow(categories, RestoreChapterSelection.class).get();
        // Only the chapter at grid position 1 has something to restore, so it alone is enabled,
        // and clicking position 2 below shows no toast.
        assertTrue(chapters.chapters.get(1).isEnabled());
        assertFalse(chapters.chapters.get(2).isEnabled());

        GridView grid = chapters.findViewById(R.id.gridView3);
        shadowOf(grid).performItemClick(2);
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(grid).performItemClick(1);
        // After the restore the f2i count drops from 2 to 0 while i2f keeps its 1, so the reset
        // touched one direction only, and the chapter then greys out because nothing is left to
        // restore.
        assertEquals(chapters.getString(R.string.restore_confirmed), ShadowToast.getTextOfLatestToast());
        assertEquals("0", known("f2i"));
        assertEquals("1", known("i2f"));
        assertFalse(chapters.chapters.get(1).isEnabled());
    }

    @Test
    public void restoreCategoriesFollowALanguageChangedInSettings() {
        ActivityController<RestoreCategorySelection> screen = Phone.launch(RestoreCategorySelection.class,
                new Intent(Phone.app(), RestoreCategorySelection.class).putExtra("orientation", "foreign"));
        RestoreCategorySelection categories = screen.get();
        shadowOf(categories).clickMenuItem(R.id.action_settings);
        // Pauses and stops the picker as happens when Settings covers it, so the later restart()
        // follows the normal lifecycle order.
        screen.pause().stop();
        Settings settings = Phone.follow(categories, Settings.class).get();
        Phone.click(settings, R.id.selectLang);
        LanguageSelection languages = Phone.follow(settings, LanguageSelection.class).get();
        // Item 1 is the language the last test shows being stored as "de"; the positive button
        // confirms it.
        shadowOf(languages.gridView).performItemClick(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();

        // The Libro label must turn German after restart and resume, so the test passes only if
        // the picker refreshes its labels when it comes back, not only at creation.
        screen.restart().resume();
        assertEquals("Buch", ((TextView) categories.findViewById(R.id.libro)).getText().toString());
    }

    @Test
    public void changesTheLanguageOnlyWhenConfirmed() {
        ActivityController<Settings> screen = Phone.launch(Settings.class, new Intent(Phone.app(), Settings.class));
        Settings settings = screen.get();
        Phone.click(settings, R.id.selectLang);
        LanguageSelection languages = Phone.follow(settings, LanguageSelection.class).get();
        // Mode 0 is MODE_PRIVATE; reading the app's own preferences file lets the test check
        // langSet and tableWords directly.
        SharedPreferences preferences = Phone.app().getSharedPreferences("MyPrefsFile", 0);

        shadowOf(languages.gridView).performItemClick(1);
        // Cancelling must leave both keys at "en"/"words_en" and keep the picker open so another
        // language can be chosen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertEquals("en", preferences.getString("langSet", null));
        assertEquals("words_en", preferences.getString("tableWords", null));
        assertFalse(languages.isFinishing());

        // Confirming the same item changes both keys together to "de"/"words_de" and finishes the
        // picker.
        shadowOf(languages.gridView).performItemClick(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertEquals("de", preferences.getString("langSet", null));
        assertEquals("words_de", preferences.getString("tableWords", null));
        assertTrue(languages.isFinishing());

        // Pausing and resuming Settings must be enough for its title to switch to the new
        // language.
        screen.pause().resume();
        assertEquals("Einstellungen", ((TextView) settings.findViewById(R.id.textView6)).getText().toString());
        // List is the app's activity in this package, not java.util.List; a fresh one reads
        // words_de, keeping the Italian word and showing the German translation.
        List glossary = Phone.launch(List.class);
        assertEquals("acqua", glossary.words.get(0).getItalianWord());
        assertEquals("Wasser", glossary.words.get(0).getNativeWord());
    }
}
