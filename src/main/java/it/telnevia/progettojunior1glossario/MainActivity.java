/*
 * Runs the home screen and holds setupScreen, the opening step that every screen here shares. The
 * home buttons start CategorySelection with "orientation" set to "foreign" or "italian", or they
 * open the glossary; the menu opens Settings. setupScreen applies the stored language before
 * inflating, so recreating this screen on return redraws its texts in a language changed
 * meanwhile.
 */
package it.telnevia.progettojunior1glossario;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: study in either direction, or open the glossary. Its menu opens Settings.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Applies the stored language, sets the layout with its toolbar as the action bar (with the up
     * button unless it is the home screen) and shows the title, in bold, in textView6.
     */
    static void setupScreen(AppCompatActivity activity, int layout, int title, boolean up) {
        // Must come before setContentView, or the layout is inflated with the previous locale's
        // strings.
        Language.applyStoredLocale(activity);
        activity.setContentView(layout);
        // Every layout passed in needs views with ids toolbar and textView6.
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(up);
        TextView titleView = activity.findViewById(R.id.textView6);
        titleView.setText(title);
        // The font is read from the assets on every call.
        titleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/PFHighwaySansPro-Bold.ttf"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(this, R.layout.activity_main, R.string.app_name, false);
    }

    // Back from Settings the texts follow a language chosen there.
    @Override
    protected void onRestart() {
        super.onRestart();
        // recreate reruns onCreate, so setupScreen reapplies the stored locale.
        recreate();
    }

    public void studyForeign(View view) {
        // CategorySelection compares this extra with "foreign"; any other value counts as the
        // Italian direction.
        startActivity(new Intent(this, CategorySelection.class).putExtra("orientation", "foreign"));
    }

    public void studyItalian(View view) {
        startActivity(new Intent(this, CategorySelection.class).putExtra("orientation", "italian"));
    }

    public void openGlossary(View view) {
        startActivity(new Intent(this, List.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
