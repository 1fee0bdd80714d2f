/*
 * Shows an array of option strings as list rows, each text set in a font loaded from assets. A row
 * is inflated only when none is recycled. The text and font are reapplied on every call, so a
 * reused row shows the current option.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class OptionAdapter extends ArrayAdapter<String> {
    private String[] options;
    private Context context;

    /**
     * The array backs the superclass; getView reads each entry through getItem, so the two stay in
     * step.
     */
    public OptionAdapter(Context context, String[] options) {
        super(context, 0, options);
        this.options = options;
        this.context=context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String option = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.option_row_restore, parent, false);

        }


        Typeface font =  Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");

        TextView optionText=(TextView)convertView.findViewById(R.id.option_selection);
        optionText.setText(option);
        optionText.setTypeface(font);


        return convertView;
    }

}
