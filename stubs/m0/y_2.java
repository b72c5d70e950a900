// Stands in for a filled material icon getter under the renamed name m0.y_2: a(Icons.Filled) hands
// on to androidx.compose.material.icons.filled.ShoppingCartKt.
package m0;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShoppingCartKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class y_2 {

    public static ImageVector a(j0.a_2.b_2 filled) {
        return ShoppingCartKt.getShoppingCart(Icons.Filled.INSTANCE);
    }
}
