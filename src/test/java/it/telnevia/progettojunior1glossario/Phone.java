/*
 * Gives the Robolectric tests short calls for the app context and the stored language. It also
 * launches screens, follows the intents the app starts, clicks and idles the main looper, and
 * reads the app's database. follow joins started and launch, so a test moves on to exactly the
 * screen that was asked for, with the intent the app built.
 */
package it.telnevia.progettojunior1glossario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests need of the phone: preferences, screens started as the app asks, the database. */
final class Phone {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The preferences that picking a language on the first run leaves. */
    static void chooseLanguage(String code) {
        // Written with commit, so the values are stored before any screen is launched.
        app().getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("isLangSupported", true)
                .putString("langSet", code).putString("tableWords", "words_" + code).commit();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen)).get();
    }

    /** The intent that from started last, which must open screen. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        // Takes the intent off the shadow's queue; with nothing started it is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that from asked for. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        return launch(screen, started(from, screen));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main looper's posted work, so whatever the click scheduled has happened when
        // click returns.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first column of the first row of a query on the app's copy of jr1.db. */
    static String query(String sql, String... args) {
        // Opened read-only and closed with its cursor by try-with-resources; a query with no row
        // gives null.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("jr1.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    static View child(android.widget.AdapterView<?> view, int position) {
        // Adapter positions become child indexes by subtracting the first visible position; an
        // off-screen position gives null.
        return view.getChildAt(position - view.getFirstVisiblePosition());
    }

    private Phone() {
    }
}
