/*
 * Chains activities by building each one from the intent the previous one started, idling the main
 * looper in between, and stops at the first activity that starts nothing. printTexts then walks
 * that screen's view tree depth first before the decor view is drawn into a bitmap.
 */
package it.telnevia.progettojunior1glossario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, not a test: Robolectric plays the phone. It launches the manifest's launcher
 * activity, lets its delayed start run, starts each activity asked for, prints the texts of the
 * screen that ends up showing and writes target/screen.png. -Dlang=xx sets the device's language.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The property is passed to setQualifiers unchanged, so any Robolectric qualifier string
        // works; the empty default leaves the device configuration as it is.
        String lang = System.getProperty("lang", "");
        if (!lang.isEmpty()) {
            RuntimeEnvironment.setQualifiers(lang);
        }
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the manifest's launcher entry; each pass of the loop replaces intent with
        // what the last activity started.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getShortClassName());
            // The component name is resolved to a class and checked to be an Activity, throwing
            // ClassCastException otherwise, because buildActivity needs the class.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so its views
            // exist before the looper is advanced.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Advancing the main looper's clock by five seconds lets delayed posts fire; a start
            // delayed longer than that would not happen, and the loop would end on the current
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Returns null once nothing new was started, which ends the loop with activity holding
            // the last screen.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screen: " + activity.getLocalClassName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so only what could
        // be seen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Also matches TextView subclasses such as Button; views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
