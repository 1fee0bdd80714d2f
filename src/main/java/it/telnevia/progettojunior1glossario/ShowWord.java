/*
 * Runs one study session over the words of the category and chapter passed in the intent,
 * optionally limited to favorites. onCreate and showNext draw words from WordDatabaseHelper and
 * append them to history, while back and showNext walk that history through the 1-based position.
 * translate reveals the answer and showHelp offers three choices; delete and setFavorite write the
 * current word's flags both to the database and to the Word. The orientation extra decides which
 * side is asked: with "foreign" the native word is shown and the foreign word is the answer,
 * otherwise the reverse. Text-to-speech is created in onResume and shut down in onPause.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Locale;

public class ShowWord extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Words already shown in this session, in display order, so back and showNext can revisit them
     * without another draw. Only real words are appended; 10 is just the initial capacity.
     */
    private ArrayList<Word> history = new ArrayList<>(10);
    /**
     * 1-based index into history of the word on screen: history.get(position - 1) is the current
     * word, and 1 means the oldest one.
     */
    private int position;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private Toolbar toolbar;
    TextToSpeech textToSpeech;
    MediaPlayer mediaPlayer;
    private ImageButton showButton;
    private ImageButton helpButton;
    private Button deleteButton;
    private Button backButton;
    private Button nextButton;
    private Button speechButton;
    private TextView wordView;
    private TextView translationView;
    private Button favoriteButton;
    private TextView categoryView;
    private String category;
    private String chapter;
    private View listContainer;
    private View wordContainer;
    private View speechContainer;
    private boolean favoriteEnabled;
    private String orientation;
    /**
     * Set true in onCreate only once a real word has been drawn; it stays false when the first
     * draw already reports that all words are known.
     */
    boolean started;
    /**
     * Word on screen, which the speech, delete, favorite and help handlers all act on. A native
     * word equal to "nav" is treated as the all-words-known result.
     */
    Word currentWord;
    private WordDatabaseHelper wordDatabase;
    private ListView listView;

    /**
     * Sizes the list to fit every row so it does not scroll. Each row view is built from the
     * adapter and measured with unspecified constraints. The layout height becomes the row sum
     * plus one divider between each pair of rows, while only the row sum is returned. Example:
     * three 48 px rows and a 2 px divider give a height of 148 and a return value of 144.
     */
    public int measureListHeight(ListView listView) {
        ListAdapter myListAdapter=listView.getAdapter();
        int totalHeight=0;
        //Lista ottenuta da listView per calcolo totHeight
        for(int row=0; row < myListAdapter.getCount(); row++)
        {
            // Passing null as the convert view builds a fresh row just for measuring.
            View listItem = myListAdapter.getView(row, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
            totalHeight +=listItem.getMeasuredHeight();
        }

        //Altezza vera e propria della ListView
        ViewGroup.LayoutParams params=listView.getLayoutParams();
        params.height=totalHeight + (listView.getDividerHeight() * (myListAdapter.getCount()-1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return totalHeight;
    }

    //Gestione mostrare parola precedente
    public void back(View view) {
        // Position 1 is the oldest word in history, so there is nothing earlier and only a toast
        // is shown. Otherwise the help list, translation and speech are reset, because the earlier
        // word is shown unanswered again.
        if(position != 1) {
            clearListView();
            translationView.setText("");
            if(getOrientation().equalsIgnoreCase("foreign")){
                disableSpeech();
            }
            enableShow();
            enableHelp();
            listView.setEnabled(true);
            // Decrement first, then read index position - 1: from position 3 this shows
            // history.get(1), the second word.
            position--;
            currentWord = history.get(position - 1);
            if (currentWord.isFavorite()) {
                favoriteButton.setText(R.string.star);
                favoriteButton.setTextColor(Color.parseColor("#CCCC00"));
            } else {
                favoriteButton.setText(R.string.staro);
                favoriteButton.setTextColor(Color.parseColor("#C0C0C0"));
            }
            // The known flag checked depends on orientation: the foreign status when the native
            // word is asked, the native status otherwise. delete toggles the same flag.
            if (orientation.equalsIgnoreCase("foreign") ? currentWord.getForeignStatus().equalsIgnoreCase("known") : currentWord.getNativeStatus().equalsIgnoreCase("known")) {
                deleteButton.setText(R.string.delete_wordo);
                deleteButton.setTextColor(Color.parseColor("#000000"));
            } else {
                deleteButton.setText(R.string.delete_word);
                deleteButton.setTextColor(Color.parseColor("#C0C0C0"));
            }
            if(getOrientation().equalsIgnoreCase("foreign")){
                wordView.setText(currentWord.getNativeWord());
            } else {
                wordView.setText(currentWord.getForeignWord());
            }
        } else {
            Toast.makeText(getBaseContext(), R.string.first_word, Toast.LENGTH_SHORT).show();
        }

    }

    //Gestione stato parola come conosciuta/sconosciuta
    public void delete(View view) {
        // Toggles the known flag of the side being studied. Both the database row and the
        // in-memory Word are updated, so a later back or showNext to this history entry shows the
        // new state without a reload.
        if(orientation.equalsIgnoreCase("foreign")) {
            if(currentWord.getForeignStatus().equalsIgnoreCase("known")){
                wordDatabase.markUnknown(getCurrentWord());
                currentWord.setForeignStatus("unknown");
                deleteButton.setText(R.string.delete_word);
                deleteButton.setTextColor(Color.parseColor("#C0C0C0"));
                // Marking unknown returns here, skipping the shared tail that sets the known look
                // and shows the restore toast.
                return;
            } else{
                wordDatabase.markKnown(getCurrentWord());
                currentWord.setForeignStatus("known");
            }
        } else {
            if(currentWord.getNativeStatus().equalsIgnoreCase("known")) {
                wordDatabase.markUnknown(getCurrentWord());
                currentWord.setNativeStatus("unknown");
                deleteButton.setText(R.string.delete_word);
                deleteButton.setTextColor(Color.parseColor("#C0C0C0"));
                return;
            } else {
                wordDatabase.markKnown(getCurrentWord());
                currentWord.setNativeStatus("known");
            }
        }
        // Reached only after marking a word known, from either orientation branch.
        deleteButton.setText(R.string.delete_wordo);
        deleteButton.setTextColor(Color.parseColor("#000000"));
        Toast.makeText(getBaseContext(), R.string.restore_message, Toast.LENGTH_SHORT).show();
    }

    //Disabilita tutti i controlli
    public void disableControls(){
        // Called when the draw reports that all words are known, so none of the word buttons can
        // act on that result.
        disableHelp();
        disableShow();
        disableSpeech();
        nextButton.setEnabled(false);
        favoriteButton.setEnabled(false);
        deleteButton.setEnabled(false);
        backButton.setEnabled(false);
    }

    //Disabilita i controlli di aiuto
    public void disableHelp(){
        helpButton.setEnabled(false);
        helpButton.setImageResource(R.drawable.aiuto_inactive);
    }

    //Cancella le scelte proposte per indovinare
    public void clearListView(){
        // An empty adapter replaces the previous choices, and GONE also removes the list's space
        // from the layout.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_help);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setVisibility(View.GONE);
    }

    //Disabilita i controlli di mostrare soluzione
    public void disableShow(){
        showButton.setEnabled(false);
        showButton.setImageResource(R.drawable.scopri_inactive);
    }

    @Override
    //registra il cambio di configurazione (da portrait a landscape e viceversa) e riposiziona tutti i dati in modo corretto
    public void onConfigurationChanged(final Configuration newConfig) {
        // Runs only for configuration changes the activity handles itself. The saved language is
        // applied again, then initViews inflates a fresh layout, so every view field is replaced
        // and the screen is rebuilt from currentWord. Help choices and a shown translation are not
        // restored here.
        super.onConfigurationChanged(newConfig);

        // Same preferences and key the language picker writes; with no saved language the current
        // locale stays.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String lang = settings.getString("langSet", null);
        if(lang!= null){
            Locale locale;
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());
        }

        initViews();
        // Same "nav" check as onCreate. The controls are disabled again because their disabled
        // state was set on the views the new layout replaced.
        if(currentWord.getNativeWord().equalsIgnoreCase("nav")){
            wordView.setText(R.string.all_words_known);
            disableControls();
        } else {
            if (getCurrentWord().isFavorite()) {
                favoriteButton.setText(R.string.star);
                favoriteButton.setTextColor(Color.parseColor("#CCCC00"));
            } else {
                favoriteButton.setText(R.string.staro);
                favoriteButton.setTextColor(Color.parseColor("#C0C0C0"));
            }
            if (orientation.equalsIgnoreCase("foreign") ? currentWord.getForeignStatus().equalsIgnoreCase("known") : currentWord.getNativeStatus().equalsIgnoreCase("known")) {
                deleteButton.setText(R.string.delete_wordo);
                deleteButton.setTextColor(Color.parseColor("#000000"));
            } else {
                deleteButton.setText(R.string.delete_word);
                deleteButton.setTextColor(Color.parseColor("#C0C0C0"));
            }
            if (getOrientation().equalsIgnoreCase("foreign")) {
                wordView.setText(currentWord.getNativeWord());
            } else {
                wordView.setText(currentWord.getForeignWord());
            }
        }
    }

    @Override
    //Inizializza l'activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras are written by ChapterClickListener. chapter must be present because
        // initViews calls equalsIgnoreCase on it, and the favorites filter defaults to off.
        orientation = getIntent().getStringExtra("orientation");
        category = getIntent().getStringExtra("category");
        chapter = getIntent().getStringExtra("chapter");
        favoriteEnabled = getIntent().getBooleanExtra("isFavoriteEnabled",false);
        // Both typefaces are loaded before initViews, which applies them to the text views.
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/PFHighwaySansPro-Regular.ttf");
        initViews();
        // The helper takes the orientation, and it must exist before the draw below.
        wordDatabase = new WordDatabaseHelper(this, getOrientation());
        // When getNextWordId returns 1 for this category, chapter and favorites filter, the view
        // counts are reset before drawing. showNext repeats the same reset-then-draw sequence.
        if (wordDatabase.getNextWordId(category, chapter, isFavoriteEnabled()) == 1) {
            wordDatabase.resetViews(category, chapter, isFavoriteEnabled());
        }
        currentWord = wordDatabase.getRandomWordByViews(0, category, chapter, isFavoriteEnabled());
        measureDisplay();
        // A native word equal to "nav" is shown as the all-known message; it is never added to
        // history and its views are never incremented.
        if(currentWord.getNativeWord().equalsIgnoreCase("nav")){
            wordView.setText(R.string.all_words_known);
            disableControls();
        } else {
            // A real word becomes history entry 1, and its view count is incremented in the
            // database.
            history.add(currentWord);
            wordDatabase.incrementViews(currentWord);
            if (getCurrentWord().isFavorite()) {
                favoriteButton.setText(R.string.star);
                favoriteButton.setTextColor(Color.parseColor("#CCCC00"));
            } else {
                favoriteButton.setText(R.string.staro);
                favoriteButton.setTextColor(Color.parseColor("#C0C0C0"));
            }
            // position and history now agree: position 1 points at history.get(0).
            position = 1;
            started = true;
            if (getOrientation().equalsIgnoreCase("foreign")) {
                wordView.setText(currentWord.getNativeWord());
            } else {
                wordView.setText(currentWord.getForeignWord());
            }
        }
    }

    @Override
    //Setta il menu delle activity
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    //Gestione selezione azioni del menu
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and then still falls through to the superclass call. Settings
        // opens the Settings activity and consumes the event.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            this.finish();
        }
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            this.startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Si occupa di spegnere la libreria textToSpeech quando l'activity non è visibile all'utente
    @Override
    public void onPause() {
        // Stop then shutdown releases the engine. onResume builds a new one each time, so each
        // resume speaks with a fresh engine.
        if(textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }

    //Si occupa di aggiornare la lingua di sistema quando l'activity torna in uso
    //e inizializza la libreria textToSpeech per poter riprendere subito a parlare
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the language saved in MyPrefsFile, as onConfigurationChanged does, so a
        // language saved while this activity was hidden takes effect on return.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String lang = settings.getString("langSet", null);
        if(lang!= null){
            Locale locale;
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            getBaseContext().getResources().updateConfiguration(conf,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        // speak uses this engine, which exists from each resume until the next pause;
        // SpeechInitListener receives this activity.
        textToSpeech = new TextToSpeech(getApplicationContext(), new SpeechInitListener (this));
    }

    //Si occupa di disattivare il riproduttore quando l'activity smette di essere visibile all'utente
    @Override
    protected void onStop() {
        super.onStop();
        // Releases a held player and clears the field so later null checks skip it; showHelp does
        // the same before building its choices.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //Disabilita il controllo di sintesi vocale
    public void disableSpeech(){
        speechButton.setEnabled(false);
        speechButton.setText(R.string.speech_inactive);
        speechButton.setTextColor(Color.parseColor("#C0C0C0"));
    }

    //Abilita il controllo di aiuto
    public void enableHelp(){
        helpButton.setEnabled(true);
        helpButton.setImageResource((R.drawable.aiuto));
    }

    //Abilita il controllo di mostrare soluzione
    public void enableShow(){
        showButton.setEnabled(true);
        showButton.setImageResource((R.drawable.scorpi));
    }

    //Abilita il controllo di sintesi vocale
    public void enableSpeech(){
        speechButton.setEnabled(true);
        speechButton.setText(R.string.speech);
        speechButton.setTextColor(Color.parseColor("#001f3b"));
    }

    //Inserisce o rimuove la parola dai preferiti
    public void setFavorite(View view) {
        // Toggles the favorite in the database and mirrors it in the Word as 0 or 1, so history
        // entries keep their star when revisited.
        if(getCurrentWord().isFavorite()){
            wordDatabase.removeFavorite(getCurrentWord());
            currentWord.setFavorite(0);
            favoriteButton.setText(R.string.staro);
            favoriteButton.setTextColor(Color.parseColor("#C0C0C0"));
        } else{
            wordDatabase.setFavorite(getCurrentWord());
            favoriteButton.setText(R.string.star);
            favoriteButton.setTextColor(Color.parseColor("#CCCC00"));
            currentWord.setFavorite(1);
        }
    }

    //Gestisce l'apertura delle scelte di aiuto e gli eventi diretti
    public void showHelp(View view) {
        // Offers three choices, two words from getRandomUnknownWord plus the correct one, in shuffled
        // order. Show and help stay disabled until the next or previous word.
        listView.setVisibility(View.VISIBLE);
        //Crea un array con possibile ordine di visualizzazione delle scelte
        int[] array = {0, 1, 2};
        // The shuffled indices are a permutation of 0 to 2 used to reorder the three choices, and
        // index 2 of help is always the correct word. Example: array {2, 0, 1} puts the correct
        // word first.
        ArrayShuffler.shuffle(array);

        disableShow();
        disableHelp();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        //A seconda del tipo di applicazione (italiano-straniero, straniero-italiano) viene scelta per il test la lista di parole corrispondente
        if (getOrientation().equalsIgnoreCase("foreign")) {
            // Choices are foreign words when the native word is asked and native words otherwise.
            // The two other entries come from separate getRandomUnknownWord calls, and the click
            // listener differs by side.
            String[] help = {wordDatabase.getRandomUnknownWord().getForeignWord(), wordDatabase.getRandomUnknownWord().getForeignWord(), currentWord.getForeignWord()};
            String[] rearranged = {help[array[0]], help[array[1]], help[array[2]]};
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_help, rearranged);
            ListView listView = findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new WordChoiceClickListener(this, listView));
        } else {
            String[] help = {wordDatabase.getRandomUnknownWord().getNativeWord(), wordDatabase.getRandomUnknownWord().getNativeWord(), currentWord.getNativeWord()};
            String[] rearranged = {help[array[0]], help[array[1]], help[array[2]]};
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_help, rearranged);
            ListView listView = findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new HelpClickListener(this, listView));
        }
        // In landscape the list's top padding is half the container height left after the list: a
        // 600 px container and a 144 px list give 228. measureListHeight also fixes the list
        // height as a side effect.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            translationView.setPadding(0, 0, 0,0);
            listContainer.setPadding(0, (listContainer.getHeight() - measureListHeight(listView)) / 2, 0, 0);
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            Display mdisp = getWindowManager().getDefaultDisplay();
            mdisp.getMetrics(outMetrics);
            // Usa le dimensioni in px (pixel) e dpi (dot *per* pollice).
            int width = outMetrics.widthPixels;
            // Portrait diagonal in inches comes from pixels divided by dots per inch on each axis.
            // Example: 1080 x 1920 px at 420 dpi gives about 2.57 and 4.57 inches, a diagonal near
            // 5.24, so no padding is set.
            int height = outMetrics.heightPixels;
            float widthDpi = outMetrics.xdpi;
            float heightDpi = outMetrics.ydpi;
            // Converte il width e heght in inches.
            float widthInches = width / widthDpi;
            float heightInches = height / heightDpi;
            // Diagonale
            double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);
            //Sugli schermi grandi centra la lista delle scelte
            if (diagonalInches > 6) {
                // On screens over 6 inches, the free height left after the list and the speech row
                // is split in three, and one third goes above the list. Example: 1200 - 144 - 156
                // = 900 gives 300.
                translationView.setPadding(0, 0, 0,0);
                listContainer.setPadding(0, (listContainer.getHeight() - measureListHeight(listView) - speechContainer.getHeight()) / 3, 0, 0);
            }
        }
    }

    //Gestione parola successiva sconosciuta
    public void showNext(View view) {
        // Clears the paddings set by showHelp and translate and restores the controls before
        // choosing which word comes next.
        listView.setPadding(0, 0, 0, 0);
        translationView.setPadding(0, 0, 0,0);
        deleteButton.setText(R.string.delete_word);
        deleteButton.setTextColor(Color.parseColor("#C0C0C0"));
        helpButton.setEnabled(true);
        View listContainer = (View) listView.getParent();
        listContainer.setPadding(0, 0, 0, 0);
        clearListView();
        translationView.setText("");
        translationView.setPadding(0, 0, 0, 0);
        enableShow();
        if(getOrientation().equalsIgnoreCase("foreign")){
            disableSpeech();
        }
        enableHelp();
        listView.setEnabled(true);
        // After going back, next does not step one forward but jumps to the newest history entry.
        // Example: with 5 words in history at position 2, it moves straight to position 5.
        if (position < history.size()) {
            position = history.size();
            currentWord = history.get(position - 1);
            if(getOrientation().equalsIgnoreCase("foreign")){
                wordView.setText(currentWord.getNativeWord());
            } else{
                wordView.setText(currentWord.getForeignWord());
            }
            if (currentWord.isFavorite()) {
                favoriteButton.setText(R.string.star);
                favoriteButton.setTextColor(Color.parseColor("#CCCC00"));
            } else {
                favoriteButton.setText(R.string.staro);
                favoriteButton.setTextColor(Color.parseColor("#C0C0C0"));
            }
            // The delete label was reset to unknown above, so only a known word needs changing
            // here.
            if (orientation.equalsIgnoreCase("foreign") ? currentWord.getForeignStatus().equalsIgnoreCase("known") : currentWord.getNativeStatus().equalsIgnoreCase("known")) {
                deleteButton.setText(R.string.delete_wordo);
                deleteButton.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            // At the end of history a new word is drawn the same way onCreate draws the first one.
            // A real word is appended, so position again equals history.size().
            position++;
            if (wordDatabase.getNextWordId(getCategory(), chapter, isFavoriteEnabled()) == 1) {
                wordDatabase.resetViews(getCategory(), chapter, isFavoriteEnabled());
            }
            currentWord = wordDatabase.getRandomWordByViews(0, getCategory(), chapter, isFavoriteEnabled());
            if(currentWord.getNativeWord().equalsIgnoreCase("nav")) {
                wordView.setText(R.string.all_words_known);
                disableControls();
            } else {
                history.add(currentWord);
                wordDatabase.incrementViews(currentWord);
                if (getCurrentWord().isFavorite()) {
                    favoriteButton.setText(R.string.star);
                    favoriteButton.setTextColor(Color.parseColor("#CCCC00"));
                } else {
                    favoriteButton.setText(R.string.staro);
                    favoriteButton.setTextColor(Color.parseColor("#C0C0C0"));
                }
                if (getOrientation().equalsIgnoreCase("foreign")) {
                    wordView.setText(currentWord.getNativeWord());
                } else {
                    wordView.setText(currentWord.getForeignWord());
                }
            }
        }
    }

    //Pronuncia la parola, ripulita da forme secondarie dopo la virgola o tra parentesi
    public void speak(View view) {
        // Trims the foreign word to its first form before speaking. With both a comma and a
        // parenthesis the cut is at whichever comes first, so "aa, bb (cc)" speaks "aa" and "aa
        // (bb), cc" speaks "aa ". Without a comma a parenthesis cuts only from index 2 on, so "(x)
        // aa" is spoken whole. With only a comma the cut is at the comma.
        if(currentWord.getForeignWord().contains(",") && currentWord.getForeignWord().contains("(")){
            if(currentWord.getForeignWord().indexOf(",") > currentWord.getForeignWord().indexOf("(") ){
                textToSpeech.speak(currentWord.getForeignWord().substring(0, currentWord.getForeignWord().indexOf("(")), TextToSpeech.QUEUE_FLUSH, null);
            } else {
                textToSpeech.speak(currentWord.getForeignWord().substring(0, currentWord.getForeignWord().indexOf(",")), TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            if(!currentWord.getForeignWord().contains(",")){
                if (currentWord.getForeignWord().contains("(") && (currentWord.getForeignWord().indexOf("(")  > 1)) {
                    textToSpeech.speak(currentWord.getForeignWord().substring(0, currentWord.getForeignWord().indexOf("(")), TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    textToSpeech.speak(currentWord.getForeignWord(), TextToSpeech.QUEUE_FLUSH, null);
                }
            } else {
                textToSpeech.speak(currentWord.getForeignWord().substring(0, currentWord.getForeignWord().indexOf(",")), TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    public String getCategory(){
        return category;
    }

    //Mostra la traduzione della parola corrente
    public void translate(View view) {
        // Reveals the answer side, which is the foreign word when the native word was asked. Help
        // and show are disabled once the answer is on screen, and speech is enabled only in the
        // foreign case.
        clearListView();
        disableHelp();
        disableShow();
        if(getOrientation().equalsIgnoreCase("foreign")){
            enableSpeech();
        }
        if(getOrientation().equalsIgnoreCase("foreign")){
            translationView.setText(currentWord.getForeignWord());
        } else {
            translationView.setText(currentWord.getNativeWord());
        }
        // Half of the translation container's free height pads the text, below it in portrait and
        // above it in landscape. Example: a 400 px container and a 100 px text give 150 px.
        View translationContainer = (View) translationView.getParent();
        // Leftover paddings on the list and word containers are cleared before the translation is
        // centered.
        listContainer.setPadding(0, 0, 0,0);
        wordContainer.setPadding(0, 0, 0,0);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            translationView.setPadding(0, 0, 0, (translationContainer.getHeight() - translationView.getHeight()) / 2);
        } else {
            translationContainer.setPadding(0, (translationContainer.getHeight() - translationView.getHeight()) / 2, 0, 0);
        }
    }

    public String getChapter(){
        return chapter;
    }

    public boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    public String getOrientation(){
        return orientation;
    }
    public Word getCurrentWord() {
        return currentWord;
    }

    //inizializza tutti gli elementi dello schermo
    public void initViews() {
        // Inflates a fresh layout and rebinds every view field, which is why it runs from onCreate
        // and again after a configuration change. The typefaces and orientation must already be
        // set.
        setContentView(R.layout.activity_show_word);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        wordView = findViewById(R.id.textView2);
        wordView.setTypeface(regularTypeface);
        translationView = findViewById(R.id.textView3);
        translationView.setTypeface(regularTypeface);
        listView = findViewById(R.id.listView);
        helpButton = findViewById(R.id.help);
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        showButton = findViewById(R.id.show);
        nextButton = findViewById(R.id.next);
        nextButton.setTypeface(iconFont);
        backButton = findViewById(R.id.back);
        backButton.setTypeface(iconFont);
        deleteButton = findViewById(R.id.delete);
        deleteButton.setTypeface(iconFont);
        favoriteButton = findViewById(R.id.favorite);
        favoriteButton.setTypeface(iconFont);
        categoryView = findViewById(R.id.textView6);
        categoryView.setTypeface(boldTypeface);
        speechButton = findViewById(R.id.speech);
        speechButton.setTypeface(iconFont);
        // In foreign orientation the speech button starts disabled, and translate enables it once
        // the foreign word is shown.
        if(getOrientation().equalsIgnoreCase("foreign")){
            disableSpeech();
        }
        // The label indexes category_items by category: Libro 0, Quaderno 1, Grammatica 2. Chapter
        // Tutte shows the category alone, and any other chapter is appended, as in "<category>,
        // 3". Any other category value leaves the label as inflated.
        String[] categories = getResources().getStringArray(R.array.category_items);
        if(getChapter().equalsIgnoreCase("Tutte")){
            switch (getCategory()){
                case "Libro":
                    categoryView.setText(categories[0]);
                    break;
                case "Quaderno":
                    categoryView.setText(categories[1]);
                    break;
                case "Grammatica":
                    categoryView.setText(categories[2]);
                    break;
            }
        } else{
            switch (getCategory()){
                case "Libro":
                    categoryView.setText(categories[0] + ", " +getChapter());
                    break;
                case "Quaderno":
                    categoryView.setText(categories[1] + ", " +getChapter());
                    break;
                case "Grammatica":
                    categoryView.setText(categories[2] + ", " + getChapter());
                    break;
            }
        }
        // The parents are kept as the containers whose heights and paddings showHelp and translate
        // adjust.
        listContainer = (View) listView.getParent();
        wordContainer = (View) translationView.getParent();
        speechContainer = (View) speechButton.getParent();
    }

    //Si occupa di prendere misure del display a seconda della risoluzione del device
    @SuppressWarnings("deprecation")
    public void measureDisplay(){

        getWindowManager().getDefaultDisplay().getWidth();

        DisplayMetrics outMetrics = new DisplayMetrics ();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int screenWidth = outMetrics.widthPixels;
        float DPIx = outMetrics.xdpi;
    }
}
