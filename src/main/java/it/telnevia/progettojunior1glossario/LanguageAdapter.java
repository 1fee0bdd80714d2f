/*
 * Fills a grid with Language rows, each showing the language name and its icon resource. A row is
 * inflated only when no recycled view is passed, and only then may its icon be resized to a
 * square. The font, name and icon are reapplied on every call, so a recycled row always shows the
 * language at the current position.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LanguageAdapter extends ArrayAdapter<String> {
    private ArrayList<Language> languages;
    private Context context;
    private int imageSize;
    private int imageMinSize;

    /**
     * The list backs both the superclass and the languages field, so it must hold Language
     * objects; imageHeight becomes the square icon edge, and imageWidth only has to be non-zero
     * for resizing to happen.
     */
    public LanguageAdapter(Context context, ArrayList languages, int imageHeight, int imageWidth) {
        super(context, 0, languages);
        this.languages = languages;
        this.imageSize = imageHeight;
        this.imageMinSize = imageWidth;
        this.context=context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Language language = languages.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_row_lang, parent, false);
            ImageView icon=convertView.findViewById(R.id.imageView2);
            // Both values must be non-zero, and imageSize is used for width and height alike, e.g.
            // 120 and 80 give a 120 by 120 icon.
            if (imageSize != 0 && imageMinSize != 0) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = imageSize;
                params.height = imageSize;

               icon.setLayoutParams(params);

            }
        }
       Typeface font =  Typeface.createFromAsset(context.getAssets(), "fonts/PFHighwaySansPro-Light.ttf");
        TextView langName=convertView.findViewById(R.id.textView7);
        langName.setTypeface(font);
        langName.setText(language.getName());
        // Looked up again rather than reusing icon, because icon is only assigned when the row was
        // just inflated.
        ImageView langIcon =convertView.findViewById(R.id.imageView2);
        langIcon.setImageResource(language.getIconResource());
        return convertView;
    }

}
