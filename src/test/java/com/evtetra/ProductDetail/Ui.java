package com.evtetra.ProductDetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Supplier;

/** For the legacy product screens' tests: lets the main looper run while a screen loads in the background. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper (its clock too) until the value is there (not null, not false), for up to twenty seconds. */
    public static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("nothing appeared within 20 seconds");
    }

    /** The first view under root (itself included) whose text contains the words, or null. */
    public static TextView find(View root, String words) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(words)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user would: the first view holding it, or the row around it that handles taps. */
    public static void tap(View text) {
        View target = text;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }
}
