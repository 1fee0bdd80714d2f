/*
 * Responds to a tap on a language grid item with a yes/no confirmation dialog built on the grid's
 * root view context. Only the positive button acts, through a LanguageChoiceListener bound to the
 * tapped position; the negative button has no listener and only dismisses the dialog.
 */
package it.telnevia.progettojunior1glossario;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener2 implements AdapterView.OnItemClickListener {
    final LanguageSelection activity;

    LanguageItemClickListener2(LanguageSelection activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        (new AlertDialog.Builder(activity.gridView.getRootView().getContext())).setTitle(R.string.change_lang_conf_title).setMessage(R.string.change_lang_conf_message).setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes, new LanguageChoiceListener(this, position)).show();
    }
}
