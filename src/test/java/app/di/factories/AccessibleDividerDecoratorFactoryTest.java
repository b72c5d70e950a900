/*
 * Lays out three rows in a RecyclerView with the cart divider decoration and checks where it
 * draws. It draws under the first and third rows but not under the PromotionalModuleLayout in the
 * middle. The RecyclerDecorationsTest helpers lay out the rows and collect the top y of each
 * divider drawn.
 */
package app.di.factories;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.ModuleDividerStrategy;
import app.ui.helpers.RecyclerDecorationsTest;

import com.evtetra.views.shoppingcart.customviews.PromotionalModuleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccessibleDividerDecoratorFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theCartsDividerGoesUnderEveryModuleButThePromotionalOne() {
        // The promotional layout sits between two plain views, so it is the only row that can be
        // skipped.
        List<View> rows = List.of(new View(context), new PromotionalModuleLayout(context, null), new View(context));
        RecyclerView.ItemDecoration divider =
                AccessibleDividerDecoratorFactory.create(() -> context, ModuleDividerStrategy::new).get();

        List<Float> drawnAt = RecyclerDecorationsTest.drawnTops(divider, RecyclerDecorationsTest.laidOut(context, rows, divider));

        // Each divider top equals the bottom of its row, so it is drawn flush below that row.
        assertEquals(List.of((float) rows.get(0).getBottom(), (float) rows.get(2).getBottom()), drawnAt);
    }
}
