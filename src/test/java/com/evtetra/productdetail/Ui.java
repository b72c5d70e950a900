package com.evtetra.ProductDetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

/** For the legacy product screens' tests: lets the main looper run while a screen loads in the background. */
public final class Ui {

    private Ui() {
    }

    /** Idles the main looper until the value is there (not null, not false), for up to ten seconds. */
    public static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
        throw new AssertionError("nothing appeared within 10 seconds");
    }
}
