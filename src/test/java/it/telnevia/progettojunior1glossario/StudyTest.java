/*
 * Exercises the study flow from a category to the chapter grid to ShowWord in both directions,
 * reading words_en through Phone.query to check what each click stored. openBook sets the
 * chapterScreen and chapters fields that openChapter and later assertions use, so it must run
 * first. The helpers pick and study drive the help choices, speech, known/unknown toggling and
 * favourites. Separate tests cover how the next word is drawn, greying out fully known chapters,
 * rotation and the help shuffler.
 */
package it.telnevia.progettojunior1glossario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * ARGB backgrounds that a picked help choice must take: GREEN for the right answer, RED for a
     * wrong one.
     */
    private static final int GREEN = 0xFF339900;
    private static final int RED = 0xFFFF0000;

    /**
     * Each openBook call overwrites these, so after a second call they refer to the newer grid.
     */
    private ActivityController<ChapterSelection> chapterScreen;
    private ChapterSelection chapters;

    @Before
    public void phone() {
        Phone.chooseLanguage("en");
        // Gives every media source a 200 ms duration with no preparation delay, so the shadow
        // player accepts the buzzer sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Italian must be reported available for the speech engine to take it as its language in
        // the speech check.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ITALIAN);
    }

    /** CategorySelection -> "Libro" -> the chapter grid, with the favourites-only switch as given. */
    private GridView openBook(String orientation, boolean favoritesOnly) {
        CategorySelection categories = Phone.launch(CategorySelection.class,
                new Intent(Phone.app(), CategorySelection.class).putExtra("orientation", orientation)).get();
        Phone.click(categories, R.id.libro);
        chapterScreen = Phone.follow(categories, ChapterSelection.class);
        chapters = chapterScreen.get();
        // The favourites switch is clicked before the grid is returned, so its enabled states
        // reflect favourites only.
        if (favoritesOnly) {
            Phone.click(chapters, R.id.favorites);
        }
        return chapters.findViewById(R.id.gridView3);
    }

    private ActivityController<ShowWord> openChapter(GridView grid, int position) {
        shadowOf(grid).performItemClick(position);
        return Phone.follow(chapters, ShowWord.class);
    }

    private static String text(ShowWord show, int id) {
        return ((TextView) show.findViewById(id)).getText().toString();
    }

    private static String status(Word word, String column) {
        // The id is bound as a parameter, but the column name is concatenated, so only fixed names
        // are passed.
        return Phone.query("select " + column + " from words_en where id=?", String.valueOf(word.getId()));
    }

    /** Opens the help and picks the right choice or a wrong one; false when no wrong one is offered. */
    private static boolean pick(ShowWord show, String answer, boolean right) {
        Phone.click(show, R.id.help);
        ListView choices = show.findViewById(R.id.listView);
        // Exactly three choices must be offered. The loop takes the first row whose match with
        // answer equals right: the matching row for a right pick, the first other row for a wrong
        // one. It returns false only when every row equals answer.
        assertEquals(3, choices.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView choice = (TextView) choices.getChildAt(i);
            if (choice.getText().toString().equals(answer) == right) {
                shadowOf(choices).performItemClick(i);
                assertEquals(right ? GREEN : RED, ((ColorDrawable) choice.getBackground()).getColor());
                assertEquals(right ? R.raw.correct_buzzer_sound_effect : R.raw.wrong_buzzer_sound_effect,
                        shadowOf(show.mediaPlayer).getSourceResId());
                // The list is disabled after one pick, so a second click cannot change the
                // outcome.
                assertFalse(choices.isEnabled());
                return true;
            }
        }
        return false;
    }

    /** The job in one direction: prompt in one language, translation, help and speech in the other. */
    private void study(String orientation) {
        boolean foreign = orientation.equals("foreign");
        ShowWord show = openChapter(openBook(orientation, false), 1).get();
        Word first = show.getCurrentWord();
        // Grid position 1 must lead to chapter "1".
        assertEquals("1", Phone.query("select chapter from words_en where id=?", String.valueOf(first.getId())));
        // The prompt shows the native word when studying toward Italian and the Italian word
        // otherwise.
        assertEquals(foreign ? first.getNativeWord() : first.getItalianWord(), text(show, R.id.textView2));

        // At the first word back stays put with the first_word toast. Later, back and next must
        // return to the exact earlier words, so history is replayed rather than drawn again.
        Phone.click(show, R.id.back);
        assertEquals(show.getString(R.string.first_word), ShadowToast.getTextOfLatestToast());
        Phone.click(show, R.id.next);
        Word second = show.getCurrentWord();
        assertNotEquals(first.getId(), second.getId());
        Phone.click(show, R.id.back);
        assertEquals(first.getId(), show.getCurrentWord().getId());
        Phone.click(show, R.id.next);
        assertEquals(second.getId(), show.getCurrentWord().getId());

        Phone.click(show, R.id.show);
        assertEquals(foreign ? second.getItalianWord() : second.getNativeWord(), text(show, R.id.textView3));
        assertTrue(show.findViewById(R.id.speech).isEnabled());
        // Fires the engine's init callback with SUCCESS by hand so speech is ready before the
        // button is used.
        shadowOf(show.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Phone.click(show, R.id.speech);
        assertEquals(Locale.ITALIAN, shadowOf(show.textToSpeech).getCurrentLanguage());
        String italian = second.getItalianWord();
        // Only the text before the first comma or opening parenthesis is spoken, e.g. "casa,
        // abitazione" is spoken as "casa".
        assertEquals(italian.split("[,(]")[0], shadowOf(show.textToSpeech).getLastSpokenText());

        Phone.click(show, R.id.next);
        String answer = foreign ? show.getCurrentWord().getItalianWord() : show.getCurrentWord().getNativeWord();
        assertTrue(pick(show, answer, true));
        // Up to three more words are tried because a word may offer no wrong choice; the test
        // fails if none does.
        boolean wrongOffered = false;
        for (int tries = 0; !wrongOffered && tries < 3; tries++) {
            Phone.click(show, R.id.next);
            answer = foreign ? show.getCurrentWord().getItalianWord() : show.getCurrentWord().getNativeWord();
            wrongOffered = pick(show, answer, false);
        }
        assertTrue(wrongOffered);
        // After a wrong pick the correct row must still turn green; it is found by scanning for
        // the answer's text.
        ListView choices = show.findViewById(R.id.listView);
        int right = 0;
        while (!((TextView) choices.getChildAt(right)).getText().toString().equals(answer)) {
            right++;
        }
        assertEquals(GREEN, ((ColorDrawable) choices.getChildAt(right).getBackground()).getColor());

        Word word = show.getCurrentWord();
        String column = foreign ? "f2i" : "i2f";
        // The first click marks the word known in the studied column only, relabels the button to
        // delete_wordo and toasts restore_message; the second click sets it back to unknown with
        // the delete_word label.
        Phone.click(show, R.id.delete);
        assertEquals("known", status(word, column));
        assertEquals("unknown", status(word, foreign ? "i2f" : "f2i"));
        assertEquals(show.getString(R.string.delete_wordo), text(show, R.id.delete));
        assertEquals(show.getString(R.string.restore_message), ShadowToast.getTextOfLatestToast());
        Phone.click(show, R.id.delete);
        assertEquals("unknown", status(word, column));
        assertEquals(show.getString(R.string.delete_word), text(show, R.id.delete));

        // The favourite flag is one column shared by both directions, stored as "1", and the
        // button then shows star.
        Phone.click(show, R.id.favorite);
        assertEquals("1", status(word, "favorite"));
        assertEquals(show.getString(R.string.star), text(show, R.id.favorite));

        // Favourites only: chapter 2 has none left to study, chapter 1 gives the favourite.
        GridView grid = openBook(orientation, true);
        // Position 2 is disabled and starts nothing; position 1 opens ShowWord with
        // isFavoriteEnabled set, and its first word is the word starred above.
        assertFalse(chapters.chapters.get(2).isEnabled());
        shadowOf(grid).performItemClick(2);
        assertNull(shadowOf(chapters).getNextStartedActivity());
        shadowOf(grid).performItemClick(1);
        Intent intent = Phone.started(chapters, ShowWord.class);
        assertTrue(intent.getBooleanExtra("isFavoriteEnabled", false));
        assertEquals(word.getId(), Phone.launch(ShowWord.class, intent).get().getCurrentWord().getId());
    }

    @Test
    public void studiesFromTheLearnersLanguageToItalian() {
        study("foreign");
    }

    @Test
    public void studiesFromItalianToTheLearnersLanguage() {
        study("italian");
    }

    @Test
    public void drawsTheLeastSeenWordsAndResetsTheViewsOnceAllWereSeen() {
        ShowWord show = openChapter(openBook("foreign", false), 1).get();
        Set<Integer> seen = new HashSet<>();
        seen.add(show.getCurrentWord().getId());
        for (int i = 0; i < 3; i++) {
            Phone.click(show, R.id.next);
            seen.add(show.getCurrentWord().getId());
        }
        assertEquals(4, seen.size());
        assertEquals("4", Phone.query("select count(*) from words_en where chapter='1' and category='Libro' and fviews=1"));
        assertEquals("0", Phone.query("select count(*) from words_en where iviews>0"));
        Phone.click(show, R.id.next);
        assertTrue(seen.contains(show.getCurrentWord().getId()));
        assertEquals("1", Phone.query("select count(*) from words_en where chapter='1' and category='Libro' and fviews=1"));
    }

    @Test
    public void aChapterWithAllWordsKnownGreysOutInThatDirectionOnly() {
        ActivityController<ShowWord> controller = openChapter(openBook("foreign", false), 1);
        ShowWord show = controller.get();
        // Four delete+next passes mark all four words known; then the prompt shows all_words_known
        // and next and help are disabled.
        for (int i = 0; i < 4; i++) {
            Phone.click(show, R.id.delete);
            Phone.click(show, R.id.next);
        }
        assertEquals(show.getString(R.string.all_words_known), text(show, R.id.textView2));
        assertFalse(show.findViewById(R.id.next).isEnabled());
        assertFalse(show.findViewById(R.id.help).isEnabled());

        // Destroying ShowWord and resuming the grid makes it recompute enabled states. Position 0
        // stays enabled, position 1 greys out and starts nothing, and the italian grid keeps it
        // enabled because i2f was untouched.
        controller.pause().stop().destroy();
        chapterScreen.pause().resume();
        assertTrue(chapters.chapters.get(0).isEnabled());
        assertFalse(chapters.chapters.get(1).isEnabled());
        shadowOf((GridView) chapters.findViewById(R.id.gridView3)).performItemClick(1);
        assertNull(shadowOf(chapters).getNextStartedActivity());

        openBook("italian", false);
        assertTrue(chapters.chapters.get(1).isEnabled());
    }

    @Test
    public void nextBackToTheNewestWordShowsItKnown() {
        // After marking the newest word known, going back and then next must show it as known
        // (delete_wordo) and let it be unmarked from there.
        ShowWord show = openChapter(openBook("foreign", false), 1).get();
        Phone.click(show, R.id.next);
        Phone.click(show, R.id.delete);
        Phone.click(show, R.id.back);
        Phone.click(show, R.id.next);
        assertEquals(show.getString(R.string.delete_wordo), text(show, R.id.delete));
        Phone.click(show, R.id.delete);
        assertEquals(show.getString(R.string.delete_word), text(show, R.id.delete));
        assertEquals("unknown", status(show.getCurrentWord(), "f2i"));
    }

    @Test
    public void helpWorksWhenNoWordIsLeftUnknown() {
        ShowWord show = openChapter(openBook("foreign", false), 1).get();
        WordDatabaseHelper words = new WordDatabaseHelper(Phone.app(), "foreign");
        // Marks ids 1 to 24 known in the foreign direction; the count query confirms no f2i row is
        // left unknown, and help must still offer the right choice among three.
        for (int id = 1; id <= 24; id++) {
            words.markKnown(new Word(id, "", "", 0, 0, "unknown", "unknown", 0, "", ""));
        }
        assertEquals("0", Phone.query("select count(*) from words_en where f2i='unknown'"));
        assertTrue(pick(show, show.getCurrentWord().getItalianWord(), true));
    }

    @Test
    public void rotationKeepsTheWordAndItsStar() {
        ActivityController<ShowWord> controller = openChapter(openBook("foreign", false), 1);
        ShowWord show = controller.get();
        String word = text(show, R.id.textView2);
        Phone.click(show, R.id.favorite);
        // Swaps width and height for a landscape configuration; controller.get() returning the
        // same instance shows the activity was not recreated, and the word and star must survive.
        Configuration land = new Configuration(show.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        land.screenWidthDp = land.screenHeightDp;
        land.screenHeightDp = show.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(land);
        assertEquals(show, controller.get());
        assertEquals(word, text(show, R.id.textView2));
        assertEquals(show.getString(R.string.star), text(show, R.id.favorite));
    }

    @Test
    public void theHelpChoicesComeInEveryOrder() {
        Set<String> orders = new HashSet<>();
        // With 300 shuffles of three items, each of the 6 orders has a 1/6 chance per draw, so
        // missing one has a chance of about 6·(5/6)^300, far too small to matter.
        for (int i = 0; i < 300; i++) {
            int[] order = {0, 1, 2};
            ArrayShuffler.shuffle(order);
            orders.add(java.util.Arrays.toString(order));
        }
        assertEquals(6, orders.size());
    }
}
