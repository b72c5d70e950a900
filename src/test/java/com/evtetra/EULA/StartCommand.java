/*
 * Runs the start of the app from its launch intent as a command-line walkthrough that prints one
 * line per screen and asserts nothing. The launcher screen prints the text of the EULA asset with
 * its markup stripped, and then Agree is tapped. The next screen is polled for a dialog, and
 * tapping the dialog's negative button leads on to the home screen, whose title and visible texts
 * are printed. Each screen after the first is built from the intent its predecessor started,
 * because the test runner queues started activities and does not launch them.
 */
package com.evtetra.EULA;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The start from the command line: mvn -B test -Dtest=StartCommand runs the web-services stand-in,
 * launches the launcher screen as a user would and prints what each screen holds on the way home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {

    @Test
    public void start() throws Exception {
        StubServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is looked up through the package manager, not named in code, so the walk
        // starts wherever the manifest says it does.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity eula = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        try (InputStream in = context.getAssets().open("QVC_EULA.htm")) {
            // Tags become spaces and runs of whitespace collapse to one, so the page prints as one
            // line of words. For example, "<p>Hi</p>\n<b>you</b>" becomes " Hi \n you ", then " Hi
            // you ", and after trim it is "Hi you".
            print(eula, new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ")
                    .replaceAll("\\s+", " ").trim());
        }
        View agree = find(eula.getWindow().getDecorView(), "Agree");
        System.out.println("  tap: Agree");
        agree.performClick();

        Activity splash = next(eula);
        AlertDialog notice = null;
        // Polls up to 200 times, idling the main looper and sleeping 25 ms between tries, which
        // gives the dialog about five seconds of real time to appear.
        for (int i = 0; i < 200 && notice == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            notice = ShadowAlertDialog.getLatestAlertDialog();
            if (notice == null) {
                Thread.sleep(25);
            }
        }
        // Without a dialog the walk ends at this screen and prints its visible texts instead.
        if (notice == null) {
            print(splash, texts(splash.getWindow().getDecorView()));
            return;
        }
        print(splash, "dialog: " + shadowOf(notice).getMessage() + " [" + notice.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + "] [" + notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        System.out.println("  tap: " + notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity home = next(splash);
        print(home, "title: " + home.getTitle() + "; " + texts(home.getWindow().getDecorView()));
    }

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(Activity screen, String holds) {
        System.out.println("screen " + screen.getClass().getSimpleName() + ": " + holds);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly. It returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the quoted, non-empty texts of visible views in tree order. A hidden group hides
     * its whole subtree, because its children are never visited.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString().trim();
    }
}
