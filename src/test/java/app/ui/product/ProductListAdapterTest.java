/*
 * Binds a single Product with a chosen Pricing through ProductListAdapter's own onCreateViewHolder
 * and onBindViewHolder, using a FrameLayout as the parent. It then checks the resulting price text
 * and which layouts are visible. The three cases are: a selling price below the regular price with
 * a special label, a suppressed indicator where both prices are equal, and only a minimum selling
 * price set. The bind helper repeats the first test's setup without a description or special text.
 */
package app.ui.product;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;

import app.util2.CurrencyUtils;

import com.bumptech.glide.Glide;
import com.evtetra.model.product.iroa.Pricing;
import com.evtetra.model.product.iroa.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSpecialPriceStrikesThroughTheRegularOneAndShowsUnderItsLabel() {
        Pricing pricing = new Pricing();
        // Regular minimum and maximum are both 25.0 and selling minimum and maximum are both
        // 19.99, so a single price sits on each side rather than a range.
        pricing.qvcMinPrice = 25.0;
        pricing.qvcMaxPrice = 25.0;
        pricing.currentSellingMinPrice = 19.99;
        pricing.currentSellingMaxPrice = 19.99;
        pricing.specialPriceText = "Today";
        Product product = new Product();
        product.productNumber = "A12345";
        product.shortDescription = "Mug";
        product.pricing = pricing;
        ProductListAdapter adapter = new ProductListAdapter(context, List.of(product), Glide.with(context));

        ProductListAdapter.ProductViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        // priceText must hold a Spanned, so the cast fails if plain text is set. The text is the
        // formatted 25.0 with exactly one StrikethroughSpan over it.
        Spanned price = (Spanned) holder.priceText.getText();
        assertEquals(CurrencyUtils.formatCurrency(25.0), price.toString());
        assertEquals(1, price.getSpans(0, price.length(), StrikethroughSpan.class).length);
        // The expected special line is specialPriceText, then ": ", then the formatted selling
        // price, for example "Today: " followed by the formatted 19.99.
        assertEquals("Today: " + CurrencyUtils.formatCurrency(19.99), holder.specialPriceText.getText().toString());
        // This product has no review fields set, and the test expects the review layout to be
        // gone.
        assertEquals(View.GONE, holder.itemView.findViewById(app.fullscreen.ResourceIds.reviewLayout).getVisibility());
    }

    @Test
    public void aSuppressedIndicatorWithoutASpecialPriceKeepsTheRegularPrice() {
        Pricing pricing = new Pricing();
        pricing.qvcMinPrice = 25.0;
        pricing.qvcMaxPrice = 25.0;
        pricing.currentSellingMinPrice = 25.0;
        pricing.currentSellingMaxPrice = 25.0;
        // The indicator is the string "true", not a boolean. With selling equal to regular, the
        // regular price layout must stay visible and the special price layout must be gone.
        pricing.suppressedQvcPriceIndicator = "true";

        ProductListAdapter.ProductViewHolder holder = bind(pricing);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(app.fullscreen.ResourceIds.qvcPriceLayout).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(app.fullscreen.ResourceIds.specialPriceLayout).getVisibility());
    }

    @Test
    public void aSingleSellingBoundShowsAsTheSpecialPrice() {
        Pricing pricing = new Pricing();
        pricing.qvcMinPrice = 25.0;
        pricing.qvcMaxPrice = 25.0;
        // Only the minimum selling price is set and the maximum keeps its default.
        pricing.currentSellingMinPrice = 19.99;

        ProductListAdapter.ProductViewHolder holder = bind(pricing);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(app.fullscreen.ResourceIds.specialPriceLayout).getVisibility());
        // With no specialPriceText set, the expected line is the specialPriceLabel string
        // resource, a space, then the formatted 19.99.
        assertEquals(context.getString(app.fullscreen.StringIds.specialPriceLabel) + " " + CurrencyUtils.formatCurrency(19.99),
                holder.specialPriceText.getText().toString());
    }

    /**
     * Wraps pricing in a product that has only a number and runs one create and bind on a fresh
     * adapter.
     */
    private ProductListAdapter.ProductViewHolder bind(Pricing pricing) {
        Product product = new Product();
        product.productNumber = "A12345";
        product.pricing = pricing;
        ProductListAdapter adapter = new ProductListAdapter(context, List.of(product), Glide.with(context));
        ProductListAdapter.ProductViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }
}
