/*
 * Reruns the word search on each text change. It passes the typed text and the favoritesOnly flag
 * to the activity's wordRepository and stores the result in the activity's words field. It then
 * builds and installs a new WordAdapter on the list view; the before and after callbacks do
 * nothing.
 */
package it.telnevia.progettojunior1glossario;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final List activity;

    SearchTextWatcher(List activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {}

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs on every keystroke, so each change triggers a full query.
        this.activity.words = this.activity.wordRepository.searchWords(text.toString(), this.activity.favoritesOnly);
        this.activity.adapter = this.activity.new WordAdapter(this.activity.wordRepository, this.activity.tts);
        this.activity.listView.setAdapter(this.activity.adapter);
    }
}
