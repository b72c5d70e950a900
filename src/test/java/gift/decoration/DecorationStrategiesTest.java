/*
 * Checks two rules for which views an item decoration applies to. The strategy from
 * GiftOptionDecorationStrategyFactory accepts a GiftOptionItemLayout and rejects a
 * CommonHeaderSectionLayout, and HeaderDecorationStrategy does the reverse. Both are asked with
 * the same DividerItemDecoration, so only the view differs between the verdicts.
 */
package gift.decoration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.views.common.customviews.CommonHeaderSectionLayout;
import com.evtetra.views.giftoptions.customviews.GiftOptionItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cart2.HeaderDecorationStrategy;

@RunWith(RobolectricTestRunner.class)
public class DecorationStrategiesTest {

    @Test
    public void giftRowsAndSectionHeadersAreTheOnlyViewsDecorated() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Built with null attributes and never added to a list; each view is passed to both
        // strategies below.
        View giftRow = new GiftOptionItemLayout(context, null);
        View header = new CommonHeaderSectionLayout(context, null);

        GiftOptionDecorationStrategy gifts = GiftOptionDecorationStrategyFactory.getInstance().get();
        assertTrue(gifts.shouldDecorate(decoration, giftRow));
        assertFalse(gifts.shouldDecorate(decoration, header));

        HeaderDecorationStrategy headers = new HeaderDecorationStrategy();
        assertTrue(headers.shouldDecorate(decoration, header));
        assertFalse(headers.shouldDecorate(decoration, giftRow));
    }
}
