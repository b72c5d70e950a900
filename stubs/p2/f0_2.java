// Stands in for androidx.compose.ui.text.font.FontWeight under the renamed name p2.f0_2: its
// companion in field m, whose n() hands on to FontWeight.SemiBold.
package p2;

import androidx.compose.ui.text.font.FontWeight;

public final class f0_2 {

    public static final Weights m = new Weights();

    public static final class Weights {
        public FontWeight n() {
            return FontWeight.Companion.getSemiBold();
        }
    }
}
