// Stands in for androidx.core.view.ViewCompat under the renamed name androidx.core.view.m0_2; hands on to it.
package androidx.core.view;

import android.view.View;

public final class m0_2 {
    private m0_2() {
    }

    /** enableAccessibleClickableSpanSupport */
    public static void i(View view) {
        ViewCompat.enableAccessibleClickableSpanSupport(view);
    }
}
