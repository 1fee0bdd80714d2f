/*
 * Renders ChapterItem rows for an adapter view. Each row's label shows the chapter name in one
 * font asset, with its colour and enabled state following the item's enabled flag. getView
 * inflates a row only when no recycled view is passed, may resize the label to a square, and
 * stores a ChapterViewHolder in the view tag. Later binds reuse that holder and skip the view
 * lookup.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ChapterAdapter extends ArrayAdapter<String> {
    private ArrayList<ChapterItem> chapters;
    private Context context;
    private int itemSize;
    private int cellHeight;
    private String category;
    private Typeface font;

    /**
     * The same raw list backs the ArrayAdapter superclass, which supplies the count, and the
     * chapters field read in getView, so it must hold ChapterItem objects.
     */
    public ChapterAdapter(Context context, ArrayList chapter, String category, int size, int height) {
        super(context, 0, chapter);
        this.chapters = chapter;
        this.context=context;
        this.itemSize=size;
        this.cellHeight=height;
        // Loaded once per adapter, so every holder created in getView shares this one Typeface.
        font =  Typeface.createFromAsset(context.getAssets(), "fonts/PFHighwaySansPro-Bold.ttf");
        this.category = category;

    }

    static class ChapterViewHolder  {
        TextView label = null;
        View rowView ;

        public ChapterViewHolder (View row, Typeface font) {
            this.label = row.findViewById(R.id.textView5);
            this.label.setTypeface(font);
            this.rowView = row;

        }

        void bindChapter (ChapterItem chapter,int position, String category) {
            label.setText(chapter.getName());

            // Both branches set the colour and the enabled state, so a recycled row that was
            // disabled for one chapter is fully reset when it is bound to an enabled one.
            if (!chapter.isEnabled()) {
                this.label.setTextColor(Color.parseColor("#C0C0C0"));
                this.rowView.setEnabled(false);
            }else {
                this.label.setTextColor(Color.parseColor("#001f3b"));
                this.rowView.setEnabled(true);

            }

        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChapterViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_row, parent, false);
            TextView label = convertView.findViewById(R.id.textView5);

            // Sizing happens only when a row is inflated and needs both values non-zero. The label
            // becomes itemSize by itemSize, so size 200 with height 150 gives a 200 by 200 label,
            // while size 200 with height 0 leaves the layout untouched.
            if (itemSize != 0 && cellHeight != 0) {
                ViewGroup.LayoutParams params = label.getLayoutParams();
                params.width = itemSize;
                params.height = itemSize;

                label.setLayoutParams(params);

            }
            viewHolder = new ChapterViewHolder(convertView, font);
            // Tagging the holder lets the else branch recover it when the framework hands this
            // view back for reuse.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }

        viewHolder.bindChapter(chapters.get(position),position,category);
        return convertView;
    }

}
