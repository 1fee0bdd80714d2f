/*
 * Tests the first launch through Intro in three cases. A device language without a words table
 * shows the language grid, and a tap stores the choice. One with a table goes home at once, and a
 * stored language makes Intro open the home screen. Each test goes through afterIntro, which runs
 * Intro's delayed start by advancing the main looper.
 */
package it.telnevia.progettojunior1glossario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** Launches Intro and lets its delayed start run; returns the screen it opened. */
    private static <T extends Activity> T afterIntro(Class<T> next) {
        Intro intro = Phone.launch(Intro.class);
        // Nothing may start before the delay has passed.
        assertNull(shadowOf(intro).getNextStartedActivity());
        // Advancing the clock by DELAY_MILLIS runs the posted IntroStartTask.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Intro.DELAY_MILLIS));
        assertTrue(intro.isFinishing());
        return Phone.follow(intro, next).get();
    }

    private static SharedPreferences preferences() {
        return Phone.app().getSharedPreferences("MyPrefsFile", 0);
    }

    /**
     * With "fr" as the device language this test expects no table, so the grid shows, with two
     * offered languages and "de" at position 1.
     */
    @Test
    @Config(qualifiers = "fr")
    public void aDeviceLanguageWithNoTableListsTheLanguagesToPickFrom() {
        AppPreparation preparation = afterIntro(AppPreparation.class);
        GridView languages = preparation.findViewById(R.id.gridView);
        assertEquals(2, languages.getAdapter().getCount());
        assertNull(preferences().getString("langSet", null));

        shadowOf(languages).performItemClick(1);
        assertEquals("de", preferences().getString("langSet", null));
        assertEquals("words_de", preferences().getString("tableWords", null));
        assertTrue(preferences().getBoolean("isLangSupported", false));
        // The tap also applied the locale to this activity's resources.
        assertEquals("de", preparation.getResources().getConfiguration().locale.getLanguage());
        Phone.started(preparation, MainActivity.class);
        assertTrue(preparation.isFinishing());
    }

    /**
     * With no qualifier the device language is Robolectric's default English, whose words_en table
     * exists, so onCreate stores the preferences and goes home.
     */
    @Test
    public void aDeviceLanguageWithATableGoesStraightHome() {
        AppPreparation preparation = afterIntro(AppPreparation.class);
        assertEquals("en", preferences().getString("langSet", null));
        assertEquals("words_en", preferences().getString("tableWords", null));
        Phone.started(preparation, MainActivity.class);
        assertTrue(preparation.isFinishing());
    }

    @Test
    public void aStoredLanguageOpensTheHomeScreen() {
        Phone.chooseLanguage("de");
        MainActivity home = afterIntro(MainActivity.class);
        // The German label shows setupScreen applied the stored "de" before inflating.
        assertEquals("Glossar", ((android.widget.Button) home.findViewById(R.id.glossary)).getText().toString());
        assertFalse(home.isFinishing());
    }
}
