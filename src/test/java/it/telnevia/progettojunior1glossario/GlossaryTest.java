/*
 * Tests the glossary screen against the English table: sorting and prefix search, the star and its
 * database write, and the favourites switch with a prefix. It also checks that the Italian word is
 * spoken and that the engine shuts down on destroy. The screen is opened with the home screen's
 * button, so it starts as the app starts it.
 */
package it.telnevia.progettojunior1glossario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    private ActivityController<List> screen;
    private List glossary;

    @Before
    public void openFromHome() {
        Phone.chooseLanguage("en");
        // Lets the shadow engine accept Italian, the language the screen's init listener sets.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ITALIAN);
        MainActivity home = Phone.launch(MainActivity.class);
        Phone.click(home, R.id.glossary);
        screen = Phone.follow(home, List.class);
        glossary = screen.get();
        // The init listener is called by hand with SUCCESS, so the language is set before anything
        // is spoken.
        shadowOf(glossary.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private java.util.List<String> italianWords() {
        java.util.List<String> words = new ArrayList<>();
        for (int i = 0; i < glossary.listView.getAdapter().getCount(); i++) {
            words.add(((Word) glossary.listView.getAdapter().getItem(i)).getItalianWord());
        }
        return words;
    }

    /**
     * setText triggers the watcher, so the list is filtered again at once.
     */
    private void search(String prefix) {
        ((EditText) glossary.findViewById(R.id.search)).setText(prefix);
    }

    /** A row as the list draws it, with its star and speaker. */
    private View row(int position) {
        // A null convertView makes the adapter build a fresh row and holder, so the star shows the
        // word's current state.
        return glossary.listView.getAdapter().getView(position, null, glossary.listView);
    }

    private String spoken(String prefix) {
        search(prefix);
        row(0).findViewById(R.id.speech).performClick();
        // The shadow records the text given to the last speak call.
        return shadowOf(glossary.tts).getLastSpokenText();
    }

    @Test
    public void searchesStarsAndSpeaks() {
        java.util.List<String> all = italianWords();
        assertEquals(24, all.size());
        java.util.List<String> sorted = new ArrayList<>(all);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        // The unfiltered list must already be in case-insensitive order of the Italian word.
        assertEquals(sorted, all);

        search("ca");
        // "gatto" is listed although its Italian word does not start with "ca", so the prefix is
        // matched against more than the Italian word; the results stay sorted.
        assertEquals(java.util.List.of("cane (m), cani", "casa (f), case", "gatto"), italianWords());
        Button star = row(2).findViewById(R.id.favorite);
        assertEquals(glossary.getString(R.string.staro), star.getText().toString());
        star.performClick();
        assertEquals(glossary.getString(R.string.star), star.getText().toString());
        // The star writes straight through to the database.
        assertEquals("1", Phone.query("select favorite from words_en where italianWord='gatto'"));

        search("");
        assertEquals(glossary.getString(R.string.star),
                ((Button) row(all.indexOf("gatto")).findViewById(R.id.favorite)).getText().toString());
        Phone.click(glossary, R.id.favorites);
        assertEquals(java.util.List.of("gatto"), italianWords());
        search("p");
        // Both filters apply together: the only favourite does not match "p".
        assertTrue(italianWords().isEmpty());

        Phone.click(glossary, R.id.favorites);
        assertEquals(Locale.ITALIAN, shadowOf(glossary.tts).getCurrentLanguage());
        // Only the part before the parenthesis is spoken, with the space before it kept.
        assertEquals("casa ", spoken("casa"));

        screen.pause().stop().destroy();
        assertTrue(shadowOf(glossary.tts).isShutdown());
    }

    @Test
    public void speaksTheItalianWordUpToItsFirstCommaOrParenthesis() {
        assertEquals("penna", spoken("penna"));
        assertEquals("scuola ", spoken("scuola"));
        assertEquals("ciao", spoken("ciao"));
    }
}
