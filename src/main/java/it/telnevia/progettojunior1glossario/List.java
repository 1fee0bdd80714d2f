/*
 * Shows the glossary: the words of the stored language's table, filtered by a prefix and the
 * favourites switch. SearchTextWatcher does the filtering. It runs on every edit of the search
 * box, once by hand at start and again from toggleFavorites, and is given this activity with its
 * package-visible fields. Each row keeps a RowHolder in its view's tag. The star writes the
 * favourite to the database, and the speaker speaks through the one TextToSpeech this screen owns
 * and shuts down in onDestroy.
 */
package it.telnevia.progettojunior1glossario;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Glossary: every word of the chosen language's table, sorted by the Italian word, narrowed by a
 * prefix search and by the favourites-only switch. Each row has a star and a speaker.
 */
public class List extends AppCompatActivity {

    ArrayList<Word> words;
    WordDatabaseHelper wordRepository;
    /**
     * False until the switch is turned on, so the first search lists every word.
     */
    boolean favoritesOnly;
    WordAdapter adapter;
    ListView listView;
    TextToSpeech tts;
    private EditText search;
    private SearchTextWatcher searchWatcher;
    /**
     * Loaded once and shared by every row's star and speaker, which draw their icons with it.
     */
    private Typeface iconFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.setupScreen(this, R.layout.activity_list, R.string.glossary, true);
        iconFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        wordRepository = new WordDatabaseHelper(this, "foreign");
        // Built with the application context; the engine starts asynchronously, and
        // TtsInitListener gets this activity for when it is ready.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this));
        listView = findViewById(R.id.list);
        search = findViewById(R.id.search);
        searchWatcher = new SearchTextWatcher(this);
        // Registered before the direct call below, which fills the list because no text change
        // happens at start.
        search.addTextChangedListener(searchWatcher);
        // The empty search: every word.
        searchWatcher.onTextChanged("", 0, 0, 0);
    }

    /** Reruns the current search with the new favourites flag. */
    public void toggleFavorites(View view) {
        favoritesOnly = ((Switch) view).isChecked();
        // Passing the current search text keeps the prefix, so the switch narrows the current
        // results instead of resetting them.
        searchWatcher.onTextChanged(search.getText(), 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // stop ends any speech under way, then shutdown releases the engine this screen created.
        tts.stop();
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /** One row a word of words: the learner's word, the Italian word, a star and a speaker. */
    class WordAdapter extends ArrayAdapter<Word> {
        private final WordDatabaseHelper repository;
        private final TextToSpeech speech;

        WordAdapter(WordDatabaseHelper repository, TextToSpeech speech) {
            // Layout id 0 is never used since getView inflates row_word itself; the adapter keeps
            // the list that words refers to at this moment, so a new list needs a new adapter.
            super(List.this, 0, words);
            this.repository = repository;
            this.speech = speech;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a fresh row is inflated and gets a holder. Every row is rebound to its
            // position's word, because a recycled one still shows another word.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.row_word, parent, false);
                convertView.setTag(new RowHolder(convertView, repository));
            }
            ((RowHolder) convertView.getTag()).bind(getItem(position), speech);
            return convertView;
        }
    }

    /** The views of one row. */
    class RowHolder {
        private final TextView nativeWord;
        private final TextView italianWord;
        private final Button star;
        private final Button speaker;
        private final WordDatabaseHelper repository;

        RowHolder(View row, WordDatabaseHelper repository) {
            this.nativeWord = row.findViewById(R.id.nativeWord);
            this.italianWord = row.findViewById(R.id.italianWord);
            this.star = row.findViewById(R.id.favorite);
            this.star.setTypeface(iconFont);
            this.speaker = row.findViewById(R.id.speech);
            this.speaker.setTypeface(iconFont);
            this.repository = repository;
        }

        void bind(Word word, TextToSpeech speech) {
            nativeWord.setText(word.getNativeWord());
            italianWord.setText(word.getItalianWord());
            showStar(word);
            // New listeners on each bind, so a recycled row acts on the word it now shows, not on
            // the one it showed before.
            star.setOnClickListener(new WordClickListener(this, word));
            speaker.setOnClickListener(new SpeakWordClickListener(this, word, speech));
        }

        /** Flips the favourite in the database and on the word, then redraws the star. */
        void toggleFavorite(Word word) {
            // Database first, then the in-memory word, so the row and a later query agree;
            // isFavorite counts only 1, so 0 and 1 are the values set.
            if (word.isFavorite()) {
                repository.removeFavorite(word);
                word.setFavorite(0);
            } else {
                repository.setFavorite(word);
                word.setFavorite(1);
            }
            showStar(word);
        }

        private void showStar(Word word) {
            // The star's text comes from star or staro and is drawn as an icon through the font
            // set in the constructor; the colour differs by state too.
            star.setText(word.isFavorite() ? R.string.star : R.string.staro);
            star.setTextColor(Color.parseColor(word.isFavorite() ? "#CCCC00" : "#C0C0C0"));
        }
    }
}
