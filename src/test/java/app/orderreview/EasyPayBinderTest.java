/*
 * Binds the easy-pay line of an inflated order-review line-item layout through EasyPayBinderImpl.
 * With text, the payments view shows that text in the color of the given resource, and the divider
 * is visible. Binding empty text to the same layout then hides both views.
 */
package app.orderreview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.orderreviewmodel.DateFormats;
import app.res.R;

import com.evtetra.views.orderreview.customviews.OrderReviewLineItemModuleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EasyPayBinderTest {

    @Test
    public void easyPaymentsLineShowsWithItsDividerOnlyWhenItHasText() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflated without a parent, since only the child views' text, color and visibility are
        // read.
        OrderReviewLineItemModuleLayout layout = (OrderReviewLineItemModuleLayout) LayoutInflater.from(context)
                .inflate(R.layout.order_review_line_item_module, null);
        EasyPayBinder binder = new EasyPayBinderImpl();

        binder.bindEasyPay(layout, new DateFormats("3 easy payments of $19.99", R.color.link_color));
        assertEquals("3 easy payments of $19.99", layout.paymentsView.getText().toString());
        assertEquals(context.getColor(R.color.link_color), layout.paymentsView.getCurrentTextColor());
        assertEquals(View.VISIBLE, layout.easyPayDividerView.getVisibility());

        // Reusing the layout checks that an empty bind hides the views the previous bind made
        // visible.
        binder.bindEasyPay(layout, new DateFormats("", R.color.link_color));
        assertEquals(View.GONE, layout.paymentsView.getVisibility());
        assertEquals(View.GONE, layout.easyPayDividerView.getVisibility());
    }
}
