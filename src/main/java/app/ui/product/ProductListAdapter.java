/*
 * RecyclerView adapter that shows a list of Product rows. onCreateViewHolder inflates a row and
 * caches its child views in ProductViewHolder, and onBindViewHolder runs bindProduct and then
 * attaches the click listener for that position. bindProduct fills the image, description, regular
 * price, special price and rating in that order, because the suppressed-price check reads the
 * visibility that bindSpecialPrice has just set. Images load through the shared Glide
 * RequestManager, and onViewRecycled clears that request and the click listener. setProducts
 * replaces the shared list and rebinds every row.
 */
package app.ui.product;

import images.SwatchUrlModel;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.model.product.iroa.Pricing;
import com.evtetra.model.product.iroa.Product;

import imageoptions.ImageTransitionOptions;

import java.util.List;

import app.fullscreen.DrawableIds;
import app.fullscreen.LayoutIds;
import app.fullscreen.ResourceIds;
import app.fullscreen.StringIds;

import listeners.ItemClickListener;

import instrumentation.TraceHelper;

import transitions.ImageTransition;

import app.util2.CurrencyUtils;
import app.util2.FormatUtils;
import com.evtetra.support.GlobalCommon;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private final String tag = ProductListAdapter.class.getSimpleName();

    /**
     * May be null, in which case getItemCount reports zero; getItem and onBindViewHolder read the
     * list without a null check.
     */
    private List<Product> products;

    /**
     * Optional; while it is null, bound rows get no click handler.
     */
    ItemClickListener clickListener;

    /**
     * Used both to start row image loads and to clear them when a row is recycled.
     */
    private final RequestManager requestManager;

    /**
     * Read only to look up the fallback special-price label string.
     */
    private Context context;

    public ProductListAdapter(Context c, List<Product> p, RequestManager requestManager) {

        products = p;
        context = c;
        this.requestManager = requestManager;


    }

    /**
     * Fills each "%@" in the app-setting template in turn with: the lowercased first character of
     * the product number (or its second when it starts with "/"), its last two characters, the
     * whole number lowercased, ".001", then "?". For example, "A12345" gives "a", "45", "a12345",
     * ".001", "?". A null or empty template loads nothing, and the number needs at least two
     * characters for the substring calls.
     */
    private void loadProductImage(String fullProductNumber, ImageView image) {
        String imagePathTemplate = GlobalCommon.getAppSetting("url-image-path");

        if (imagePathTemplate != null && !imagePathTemplate.equals("")) {
            // The leading "/" is skipped for the first slot only; the later slots still use the
            // full number, "/" included.
            if (fullProductNumber.startsWith("/")) {
                imagePathTemplate = imagePathTemplate.replaceFirst("%@", fullProductNumber
                        .substring(1, 2).toLowerCase());
            } else {
                imagePathTemplate = imagePathTemplate.replaceFirst("%@", fullProductNumber
                        .substring(0, 1).toLowerCase());
            }

            imagePathTemplate = imagePathTemplate.replaceFirst("%@",
                    fullProductNumber.substring(fullProductNumber.length() - 2));
            imagePathTemplate = imagePathTemplate.replaceFirst("%@",
                    fullProductNumber.toLowerCase());
            imagePathTemplate = imagePathTemplate.replaceFirst("%@", ".001");
            imagePathTemplate = imagePathTemplate.replaceFirst("%@", "?");

            loadImage(imagePathTemplate, image);
        }
    }

    /**
     * Sets each section of the row to shown or hidden explicitly, because a recycled holder keeps
     * the previous product's visibility.
     */
    private void bindProduct(final ProductViewHolder holder, Product product) {
        // Set product image
        loadProductImage(product.productNumber, holder.productImage);
        /* Set short description */
        if (product.shortDescription != null && !product.shortDescription.isEmpty()) {
            holder.shortDescription.setText(FormatUtils.stripHtml(product.shortDescription));
            holder.shortDescription.setVisibility(View.VISIBLE);
        } else {
            holder.shortDescription.setVisibility(View.GONE);
        }
        if (product.pricing != null) {
            // Set Price
            bindPrice(holder, product.pricing);
            // Set Special Price
            bindSpecialPrice(holder, product.pricing);
            // Suppressed price override (overrides the price display when necessary)
            String suppressed = product.pricing.suppressedQvcPriceIndicator;
            // Runs after both price binds so it can override the visibility bindPrice set. The
            // regular price row is hidden only while the special price row is visible.
            if (suppressed != null && suppressed.equalsIgnoreCase("true") &&
                    holder.getSpecialPriceLayout().getVisibility() == View.VISIBLE) {
                holder.getQvcPriceLayout().setVisibility(View.GONE);
            }
        } else {
            // With no pricing, both price rows are hidden so a recycled row shows no stale prices.
            holder.getQvcPriceLayout().setVisibility(View.GONE);
            holder.getSpecialPriceLayout().setVisibility(View.GONE);
        }
        // Set rating
        if (product.reviewCount == 0 || product.averageRating == null || product.averageRating
                .isEmpty()) {
            // A zero review count hides the row even when a rating string is present.
            holder.getReviewLayout().setVisibility(View.GONE);
        } else {
            // A non-numeric averageRating hides the review row, as no rating does.
            try {
                float rating = Float.parseFloat(product.averageRating);
                holder.getRatingBar().setRating(rating);
                // For example, a reviewCount of 12 shows "(12)".
                holder.reviewCountText.setText("(" + product.reviewCount + ")");
                holder.reviewCountText.setGravity(Gravity.CENTER_VERTICAL);
                holder.getReviewLayout().setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                holder.getReviewLayout().setVisibility(View.GONE);
            }
        }
    }

    private void loadImage(String imageUrl, ImageView view) {
        if (ReferenceCheckerHelper.isNotEmpty(imageUrl)) {
            requestManager
                    .load(new SwatchUrlModel(imageUrl))
                    .apply(((ImageTransitionOptions) new ImageTransitionOptions()
                            .placeholder(DrawableIds.productPlaceholder))
                            .error(DrawableIds.productPlaceholder))
                    .transition(new ImageTransition().build())
                    .into(view);
        }
    }

    /**
     * A null price field reads as 0.0, so zero means unset here. The regular price shows one bound
     * when only one is set, a range when the two differ, and a single value when they match.
     */
    private void bindPrice(final ProductViewHolder holder, Pricing pricing) {
        double qvcMinPrice =
                pricing.qvcMinPrice != null ? pricing.qvcMinPrice.doubleValue() : 0.0;
        double qvcMaxPrice =
                pricing.qvcMaxPrice != null ? pricing.qvcMaxPrice.doubleValue() : 0.0;
        double currentSellingMinPrice =
                pricing.currentSellingMinPrice != null ? pricing.currentSellingMinPrice
                        .doubleValue() : 0.0;
        double currentSellingMaxPrice =
                pricing.currentSellingMaxPrice != null ? pricing.currentSellingMaxPrice
                        .doubleValue() : 0.0;
        // The regular price is struck through when there is a special label that is neither empty
        // nor the literal "null", or when a nonzero selling bound differs from the matching
        // regular bound. For example, qvcMinPrice 30 with currentSellingMinPrice 25 makes this
        // true.
        final boolean specialPriceActive =
                ((pricing.specialPriceText != null && !TextUtils.isEmpty(
                        pricing.specialPriceText) &&
                        !pricing.specialPriceText.equals("null")) || ((currentSellingMinPrice !=
                        0.0) && (
                        currentSellingMinPrice != qvcMinPrice)) || ((currentSellingMaxPrice !=
                        0.0) && (currentSellingMaxPrice != qvcMaxPrice)));
        // When both bounds are unset, the regular price row is hidden and this returns.
        if (qvcMinPrice == 0.0 && qvcMaxPrice == 0.0) {
            holder.getQvcPriceLayout().setVisibility(View.GONE);
            return;
        }
        holder.priceText.setVisibility(View.VISIBLE);
        String price;
        // For example, min 0 and max 15 shows only formatted 15, and min 10 with max 20 shows
        // formatted 10 and formatted 20 joined by " - ".
        if (qvcMinPrice == 0.0) {
            price = CurrencyUtils.formatCurrency(qvcMaxPrice);
        } else if (qvcMaxPrice == 0.0) {
            price = CurrencyUtils.formatCurrency(qvcMinPrice);
        } else if (qvcMinPrice != qvcMaxPrice) {
            price = CurrencyUtils.formatCurrency(qvcMinPrice) + " - " +
                    CurrencyUtils.formatCurrency(qvcMaxPrice);
        } else {
            price = CurrencyUtils.formatCurrency(qvcMinPrice);
        }
        // The SPANNABLE buffer type is what lets the next lines cast the stored text to Spannable
        // and add a span to it.
        holder.priceText.setText(price, TextView.BufferType.SPANNABLE);
        if (specialPriceActive) {
            Spannable s = (Spannable) holder.priceText.getText();
            // The text is exactly price, so start is always 0 and the strikethrough covers the
            // whole price.
            int start = holder.priceText.getText().length() - price.length();
            int end = holder.priceText.getText().length();
            s.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.priceBadge.setVisibility(View.VISIBLE);
        // Outside the early return above, this row ends up visible; bindProduct may then hide it
        // when the price is suppressed.
        holder.getQvcPriceLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Reads the same null-as-zero values as bindPrice. It shows the selling price as a range, a
     * single bound or a single value, using the same rules as the regular price, and labels it
     * with the special text.
     */
    private void bindSpecialPrice(final ProductViewHolder holder, Pricing pricing) {
        // Show special price bar, if available
        double specialPrice =
                pricing.specialPrice != null ? pricing.specialPrice.doubleValue() : 0.0;
        double currentSellingMinPrice =
                pricing.currentSellingMinPrice != null ? pricing.currentSellingMinPrice
                        .doubleValue() : 0.0;
        double currentSellingMaxPrice =
                pricing.currentSellingMaxPrice != null ? pricing.currentSellingMaxPrice
                        .doubleValue() : 0.0;
        double qvcMinPrice =
                pricing.qvcMinPrice != null ? pricing.qvcMinPrice.doubleValue() : 0.0;
        double qvcMaxPrice =
                pricing.qvcMaxPrice != null ? pricing.qvcMaxPrice.doubleValue() : 0.0;
        // Null and empty labels both count as empty here, but the literal "null" does not, so that
        // label still reaches the else branch.
        if (qvcMinPrice == currentSellingMinPrice && qvcMaxPrice == currentSellingMaxPrice &&
                (TextUtils.isEmpty(pricing.specialPriceText))) {
            holder.getSpecialPriceLayout().setVisibility(View.GONE);
        } else {
            boolean showSpecialPrice = true;
            String sellingPrice;
            // If both selling bounds are unset, this falls back to specialPrice. A null or "null"
            // label, or a zero specialPrice, hides the row.
            if (currentSellingMinPrice == 0.0 && currentSellingMaxPrice == 0.0) {
                if (pricing.specialPriceText == null || "null".equals(pricing.specialPriceText) ||
                        specialPrice == 0.0) {
                    // The label is still built and set below, but this flag hides the row.
                    sellingPrice = null;
                    showSpecialPrice = false;
                } else {
                    sellingPrice = CurrencyUtils.formatCurrency(specialPrice);
                }
            } else if ((currentSellingMinPrice == 0.0)) {
                // For example, selling min 0 and max 12 shows formatted 12.
                sellingPrice = CurrencyUtils.formatCurrency(currentSellingMaxPrice);
            } else if (currentSellingMaxPrice == 0.0) {
                sellingPrice = CurrencyUtils.formatCurrency(currentSellingMinPrice);
            } else if (currentSellingMinPrice != currentSellingMaxPrice) {
                sellingPrice = CurrencyUtils.formatCurrency(currentSellingMinPrice) + " - " +
                        CurrencyUtils.formatCurrency(currentSellingMaxPrice);
            } else {
                sellingPrice = CurrencyUtils.formatCurrency(currentSellingMinPrice);
            }

            // The label is specialPriceText plus ": ", or the string resource plus a space when
            // the label is null or the literal "null". For example, "Today" with 19.99 gives
            // "Today: " followed by formatted 19.99.
            String specialPriceAndBidPriceText =
                    (pricing.specialPriceText != null && !"null".equals(pricing.specialPriceText) ?
                            pricing.specialPriceText + ": " :
                            context.getResources().getString(StringIds.specialPriceLabel) + " ") +
                            sellingPrice;

            holder.specialPriceText
                    .setText(specialPriceAndBidPriceText, TextView.BufferType.SPANNABLE);
            // This line alone decides whether the special row is shown after it passes the check
            // above, and bindProduct reads the result straight away for the suppressed-price
            // check.
            holder.getSpecialPriceLayout().setVisibility(showSpecialPrice ? View.VISIBLE :
                    View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Treating a null list as empty lets the adapter be built before any data arrives.
        return products != null ? products.size() : 0;
    }

    /**
     * position must be below getItemCount, and the list must be non-null.
     */
    public Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        bindProduct(holder, products.get(position));
        // The listener captures the position at bind time, so a click reports the position the row
        // had when it was last bound.
        bindClickListener(holder.itemView, position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ProductViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.productListItem, parent, false));
    }

    @Override
    public void onViewRecycled(ProductViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the listener and the Glide request stops a reused row from firing the old click
        // or receiving the old product's image.
        holder.itemView.setOnClickListener(null);
        requestManager.clear(holder.productImage);
    }

    /**
     * Takes effect only for rows bound after this call; rows already on screen keep the handler
     * they had, or none.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * With no listener set, nothing is attached to v; recycled rows have already had their old
     * handler removed in onViewRecycled.
     */
    protected void bindClickListener(View v, final int position) {
        if (ReferenceCheckerHelper.isNotNull(clickListener)) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // exitClick() runs in finally so the section closes even if the listener throws.
                    TraceHelper.enterClick(view);
                    try {
                        clickListener.onItemClick(view, position);
                    } finally {
                        TraceHelper.exitClick();
                    }
                }
            });
        }
    }

    /**
     * Looks up each child view once, when the row is inflated, so binds avoid repeated
     * findViewById. The private getters are still reachable from the adapter because this is a
     * nested class.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView shortDescription;
        protected TextView priceBadge;
        public TextView priceText;
        public TextView specialPriceText;
        public TextView pricesText;
        public TextView reviewCountText;
        public ImageView badgeImage;
        private final RatingBar ratingBar;
        private LinearLayout qvcPriceLayout;
        private LinearLayout specialPriceLayout;
        private LinearLayout reviewLayout;

        /**
         * An id not found in the inflated layout leaves that field null.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            this.productImage = itemView.findViewById(ResourceIds.productImage);
            this.shortDescription = itemView.findViewById(ResourceIds.shortDescription);
            this.priceBadge = itemView.findViewById(ResourceIds.priceBadge);
            this.priceText = itemView.findViewById(ResourceIds.priceText);
            this.specialPriceText = itemView.findViewById(ResourceIds.specialPriceText);
            this.pricesText = itemView.findViewById(ResourceIds.pricesText);
            this.reviewCountText = itemView.findViewById(ResourceIds.reviewCount);
            this.badgeImage = itemView.findViewById(ResourceIds.badgeImage);
            this.ratingBar = itemView.findViewById(ResourceIds.ratingBar);
            this.qvcPriceLayout = itemView.findViewById(ResourceIds.qvcPriceLayout);
            this.specialPriceLayout = itemView.findViewById(ResourceIds.specialPriceLayout);
            this.reviewLayout = itemView.findViewById(ResourceIds.reviewLayout);
        }

        private LinearLayout getQvcPriceLayout() {
            return qvcPriceLayout;
        }

        private LinearLayout getSpecialPriceLayout() {
            return specialPriceLayout;
        }

        private RatingBar getRatingBar() {
            return ratingBar;
        }

        private LinearLayout getReviewLayout() {
            return reviewLayout;
        }
    }

    /**
     * Replaces the list reference and rebinds every row; a null list shows as empty.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

}
