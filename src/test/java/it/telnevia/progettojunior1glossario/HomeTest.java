/*
 * Checks that each home button and the settings menu item start the right screen, and that the two
 * study buttons pass their orientation extra.
 */
package it.telnevia.progettojunior1glossario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachHomeButtonAndTheMenuOpenTheirScreen() {
        Phone.chooseLanguage("en");
        MainActivity home = Phone.launch(MainActivity.class);

        Phone.click(home, R.id.to_italian);
        // Phone.started takes the next started intent off the queue, so each check sees the one
        // that the click before it started.
        assertEquals("foreign", Phone.started(home, CategorySelection.class).getStringExtra("orientation"));
        Phone.click(home, R.id.from_italian);
        assertEquals("italian", Phone.started(home, CategorySelection.class).getStringExtra("orientation"));
        Phone.click(home, R.id.glossary);
        Phone.started(home, List.class);
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Phone.started(home, Settings.class);
    }
}
