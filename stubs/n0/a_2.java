// Stands in for an outlined material icon getter under the renamed name n0.a_2: a(Icons.Outlined)
// hands on to androidx.compose.material.icons.outlined.BoltKt.
package n0;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.BoltKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class a_2 {

    public static ImageVector a(j0.a_2.c_2 outlined) {
        return BoltKt.getBolt(Icons.Outlined.INSTANCE);
    }
}
