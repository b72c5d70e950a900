/*
 * Binds one product row of a RecyclerView list. The constructor looks up each child view once, and
 * bindProduct fills those views from the product inside a ProductHeaderMarker. Binding runs in a
 * fixed order: description, bindPrice for the regular price row, bindSpecialPrice for the
 * special-price row, then updateAccessibilityText, which combines the content descriptions those
 * two just set into one spoken summary on accessibilityTarget. Product images load through a Glide
 * RequestManager keyed by productNumber, and clearImage cancels the pending load and restores the
 * placeholder.
 */
package app.product.view;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evtetra.model.product.iroa.Pricing;
import com.evtetra.model.product.iroa.Product;
import com.evtetra.model.product.iroa.ProductHeaderMarker;

import java.text.DecimalFormat;

import app.fullscreen.ColorIds;
import app.fullscreen.DrawableIds;
import res.PluralIds;
import app.fullscreen.ResourceIds;
import app.fullscreen.StringIds;

import imageload.ProductImageLoader;
import imageload.ImageRequest;

import app.util2.CurrencyUtils;
import app.util2.FormatUtils;
import util.SwatchImageTarget;

import logging.Logger;

import accessibility.AccessibilityUtils;

@SuppressWarnings({"deprecation", "unused"})
public class ProductViewHolder extends RecyclerView.ViewHolder {

    protected TextView descriptionView;

    protected ImageView imageView;

    protected TextView ratingCountView;

    protected ImageView ratingIconView;

    protected TextView specialPriceView;

    protected TextView priceLabelView;

    protected TextView priceView;

    protected LinearLayout pricingLayout;

    protected LinearLayout badgeLayout;

    protected View accessibilityTarget;

    protected View ratingLayout;

    protected RatingBar ratingBar;

    protected View priceRowView;

    // Set during bindProduct and read by loadImage as the image key, so it must be assigned before
    // loadImage runs.
    String productNumber;

    // When true, bindProduct skips all content binding and only sets the background colour.
    private boolean bound;

    // A single request manager is shared by loadImage and clearImage, so clearImage can cancel a
    // load that loadImage started.
    private final RequestManager requestManager;

    public ProductViewHolder(View itemView, RequestManager requestManager) {
        super(itemView);

        // Only badgeLayout, accessibilityTarget and imageView are null-checked before later use.
        // The other views are used without checks, so every layout inflated for this holder must
        // contain them.
        descriptionView = (TextView) itemView.findViewById(ResourceIds.productDescription);
        priceLabelView = (TextView) itemView.findViewById(ResourceIds.priceLabel);
        priceView = (TextView) itemView.findViewById(ResourceIds.price);
        imageView = (ImageView) itemView.findViewById(ResourceIds.productImage);
        ratingCountView = (TextView) itemView.findViewById(ResourceIds.ratingCount);
        ratingIconView = (ImageView) itemView.findViewById(ResourceIds.ratingIcon);
        ratingBar = (RatingBar) itemView.findViewById(ResourceIds.ratingBar);
        specialPriceView = (TextView) itemView.findViewById(ResourceIds.specialPrice);
        pricingLayout = (LinearLayout) itemView.findViewById(ResourceIds.specialPricingLayout);
        ratingLayout = itemView.findViewById(ResourceIds.ratingLayout);
        priceRowView = itemView.findViewById(ResourceIds.priceRow);
        accessibilityTarget = itemView.findViewById(ResourceIds.accessibilityTarget);
        badgeLayout = (LinearLayout) itemView.findViewById(ResourceIds.badgeLayout);

        this.requestManager = requestManager;
    }

    // Builds the row's spoken price from the content descriptions already set by bindPrice and
    // bindSpecialPrice, so it must run after both. With the special-price row visible, the result
    // is the special description, the Accessibility_Or string, the price label text and the
    // regular price description, separated by spaces. Otherwise it is only the label text and the
    // regular description.
    private void updateAccessibilityText() {
        if (accessibilityTarget != null) {
            if (pricingLayout.getVisibility() == View.VISIBLE) {
                String accessibletext = specialPriceView.getContentDescription()
                        + " " + pricingLayout.getResources().getString(StringIds.Accessibility_Or)
                        + " " + priceLabelView.getText()
                        + " " + priceView.getContentDescription();
                accessibilityTarget.setContentDescription(accessibletext);
            } else {
                String accessibletext = priceLabelView.getText()
                        + " " + priceView.getContentDescription();
                accessibilityTarget.setContentDescription(accessibletext);
            }
        }
    }

    // Fills the regular price row, treating null prices as 0.0 and 0.0 as absent. If both prices
    // are absent the row is hidden. If one is absent, or both are equal, a single price is shown.
    // Otherwise a "min - max" range is shown with a separate spoken range string. Example: min 0.0
    // and max 30.0 shows only the formatted 30.0, while min 20.0 and max 30.0 shows both amounts
    // joined by " - ".
    private void bindPrice(Pricing pricing) {
        double minPrice, maxPrice, currentMinPrice, currentMaxPrice;
        boolean isDeprecated = false;
        String priceString;
        String accessibilitystring;
        minPrice = pricing.qvcMinPrice != null ? pricing.qvcMinPrice : 0.0;
        maxPrice = pricing.qvcMaxPrice != null ? pricing.qvcMaxPrice : 0.0;
        currentMinPrice = pricing.currentSellingMinPrice != null ? pricing.currentSellingMinPrice : 0.0;
        currentMaxPrice = pricing.currentSellingMaxPrice != null ? pricing.currentSellingMaxPrice : 0.0;

        // The regular price is struck through when a label text is present (not null, not empty,
        // not the literal "null"), or when a current selling bound is nonzero and differs from the
        // base bound. Example: base min 25.0 with current min 19.0 marks it.
        if (pricing.specialPriceText != null && !TextUtils.isEmpty(pricing.specialPriceText) && !pricing.specialPriceText.equals("null")) {
            isDeprecated = true;
        } else if ((currentMinPrice != 0.0 && currentMinPrice != minPrice) || (currentMaxPrice != 0.0 && currentMaxPrice != maxPrice)) {
            isDeprecated = true;
        }

        // Build price strings

        // no price
        if (minPrice == 0.0 && maxPrice == 0.0) {
            // Hides the price row and clears its spoken price before returning.
            priceView.setContentDescription("");
            priceRowView.setVisibility(View.GONE);
            return;
        }
        // single price
        else if (minPrice == 0.0) {
            priceString = CurrencyUtils.formatCurrency(maxPrice);
            accessibilitystring = null;
        } else if (maxPrice == 0.0) {
            priceString = CurrencyUtils.formatCurrency(minPrice);
            accessibilitystring = null;
        } else if (minPrice == maxPrice) {
            priceString = CurrencyUtils.formatCurrency(minPrice);
            accessibilitystring = null;
        }
        //priceRange -> “$X.XX - $Y.YY”
        else {
            priceString = CurrencyUtils.formatCurrency(minPrice) + " - " + CurrencyUtils.formatCurrency(maxPrice);
            accessibilitystring = priceView.getResources().getString(StringIds.ProductListViewHolder_PriceRange, CurrencyUtils.formatCurrency(minPrice), CurrencyUtils.formatCurrency(maxPrice));
        }

        priceView.setVisibility(View.VISIBLE);

        // The SPANNABLE buffer type lets getText() be cast to Spannable below so the strike span
        // can be added.
        priceView.setText(priceString, TextView.BufferType.SPANNABLE);

        // The span runs from the text length minus the priceString length to the end, which covers
        // the whole text because priceString is all that was set.
        if (isDeprecated) {
            ((Spannable) priceView.getText()).setSpan(
                    new StrikethroughSpan(),
                    priceView.getText().length() - priceString.length(),
                    priceView.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A range gets the ProductListViewHolder_PriceRange phrasing for screen readers, while a
        // single price reuses the visible text.
        if (accessibilitystring != null) {
            priceView.setContentDescription(accessibilitystring);
        } else {
            priceView.setContentDescription(priceView.getText());
        }
        priceLabelView.setVisibility(View.VISIBLE);
        priceRowView.setVisibility(View.VISIBLE);
    }

    // Fills the special-price row, which stays hidden unless a branch below shows it. Text is
    // built only when the base and current selling prices differ or a label text exists. If either
    // current bound is 0.0, it falls back to specialPrice, shown only with a non-"null" label and
    // a nonzero value. Equal current bounds show one price, and unequal ones show a range.
    // Example: base 30.0/30.0 with current 24.0/24.0 shows the formatted 24.0.
    private void bindSpecialPrice(Context context, Pricing pricing) {
        double minPrice, maxPrice, currentMinPrice, currentMaxPrice, specialPrice;
        String accessibilitystring = null;
        String specialPriceString = null;
        int specialPricingVisibility = View.GONE;

        specialPrice = pricing.specialPrice != null ? pricing.specialPrice : 0.0;
        currentMinPrice = pricing.currentSellingMinPrice != null ? pricing.currentSellingMinPrice : 0.0;
        currentMaxPrice = pricing.currentSellingMaxPrice != null ? pricing.currentSellingMaxPrice : 0.0;
        minPrice = pricing.qvcMinPrice != null ? pricing.qvcMinPrice : 0.0;
        maxPrice = pricing.qvcMaxPrice != null ? pricing.qvcMaxPrice : 0.0;

        // check for pricing differences
        if (minPrice != currentMinPrice || maxPrice != currentMaxPrice || !TextUtils.isEmpty(pricing.specialPriceText)) {

            // no current selling range: fall back to the special price
            if (currentMinPrice == 0.0 || currentMaxPrice == 0.0) {
                if (pricing.specialPriceText != null && !"null".equals(pricing.specialPriceText) && specialPrice != 0.0) {
                    specialPriceString = CurrencyUtils.formatCurrency(specialPrice);
                    specialPricingVisibility = View.VISIBLE;
                }
            } else if (currentMinPrice == currentMaxPrice) {
                specialPriceString = CurrencyUtils.formatCurrency(currentMinPrice);
                specialPricingVisibility = View.VISIBLE;
            }
            //priceRange -> “$X.XX - $Y.YY”
            else {
                specialPriceString = CurrencyUtils.formatCurrency(currentMinPrice) + " - " + CurrencyUtils.formatCurrency(currentMaxPrice);
                accessibilitystring = specialPriceView.getResources().getString(StringIds.ProductListViewHolder_PriceRange,
                        CurrencyUtils.formatCurrency(currentMinPrice), CurrencyUtils.formatCurrency(currentMaxPrice));
                specialPricingVisibility = View.VISIBLE;
            }

            // The label is the supplied text plus ": ". When that text is null or "null", it is
            // the ProductListViewHolder_SpecialPrice string plus a space.
            String displayLabel;
            if (pricing.specialPriceText != null && !"null".equals(pricing.specialPriceText)) {
                displayLabel = pricing.specialPriceText + ": ";
            } else {
                displayLabel = context.getResources().getString(StringIds.ProductListViewHolder_SpecialPrice) + " ";
            }

            // The text is written even when the row stays hidden; only the visibility set below
            // decides whether it appears.
            specialPriceView.setText(displayLabel + specialPriceString, TextView.BufferType.SPANNABLE);

            if (accessibilitystring != null) {
                specialPriceView.setContentDescription(displayLabel + accessibilitystring);
            } else {
                specialPriceView.setContentDescription(specialPriceView.getText());
            }
        }

        // Visibility is set on every call, so a holder reused from a product that had a special
        // price is hidden again when this product has none.
        pricingLayout.setVisibility(specialPricingVisibility);

    }

    // An empty marketingText is replaced with "" so the equals checks below never see null. Items
    // whose text equals SwatchImageTarget.EXCLUDED_MARKETING_TEXT or "No results found" only
    // record productNumber, and every view keeps its previous state.
    public void bindProduct(Context context, ProductHeaderMarker header) {

        Product product = header.getProduct();

        // An already bound holder or a missing product only shows the item background.
        if (bound || product == null) {

            itemView.setBackgroundColor(context.getResources().getColor(ColorIds.listItemBackground));
            itemView.setVisibility(View.VISIBLE);

        } else {
            if (TextUtils.isEmpty(product.marketingText)) {
                product.marketingText = "";
            }

            // Assigned before the marketing-text filter, so filtered items still record their
            // number.
            productNumber = product.productNumber;

            if (!product.marketingText.equals(SwatchImageTarget.EXCLUDED_MARKETING_TEXT)
                    && !product.marketingText.equals("No results found")) {
                if (badgeLayout != null) {
                    AccessibilityUtils.reset(badgeLayout);
                }

                // Set the list icon and hide the image from accessibility services.
                imageView.setImageDrawable(context.getResources().getDrawable(DrawableIds.productIcon));
                imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                productNumber = product.productNumber;

                // populate description
                if (!TextUtils.isEmpty(product.shortDescription)) {
                    // An empty description hides the view instead.
                    descriptionView.setText(FormatUtils.stripHtml(product.shortDescription));
                    descriptionView.setVisibility(View.VISIBLE);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }

                // populate price
                Pricing pricing = product.pricing;
                // The order matters, because updateAccessibilityText reads descriptions written by
                // the two bind calls. Without pricing, both price rows are hidden and the
                // accessibility text is left unchanged.
                if (pricing != null) {
                    bindPrice(pricing);
                    bindSpecialPrice(context, product.pricing);
                    updateAccessibilityText();
                } else {
                    priceRowView.setVisibility(View.GONE);
                    pricingLayout.setVisibility(View.GONE);
                }

                // load product image
                loadImage();

                // Ratings are hidden when there is no rating, no review or the product is Today's Special Value.
                if (TextUtils.isEmpty(product.averageRating) || product.reviewCount == 0 || product.pricing != null && !TextUtils.isEmpty(product.pricing.specialPriceText) && (product.pricing.specialPriceText.equals("Today's Special Value"))) {
                    ratingCountView.setVisibility(View.GONE);
                    ratingIconView.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.GONE);
                    ratingLayout.setVisibility(View.GONE);
                } else {
                    // parseFloat throws NumberFormatException for a non-numeric averageRating. The
                    // catch then hides the rating views again.
                    try {
                        ratingLayout.setVisibility(View.VISIBLE);
                        String decimalPattern = "0.#";
                        // Example: an averageRating of "4.5" sets the bar to 4.5, and the "0.#"
                        // pattern speaks it as 4.5, while "4.0" is spoken as 4.
                        float rating = Float.parseFloat(product.averageRating);
                        ratingBar.setRating(rating);
                        ratingBar.setVisibility(View.VISIBLE);
                        ratingIconView.setPadding(0, 3, 0, 0);
                        // The visible count goes in parentheses; for example, reviewCount 12 gives
                        // " (12)".
                        String countString = " (" + product.reviewCount + ")";
                        ratingCountView.setText(countString);
                        ratingCountView.setGravity(Gravity.LEFT);
                        ratingCountView.setPadding(2, 0, 0, 0);
                        ratingCountView.setVisibility(View.VISIBLE);
                        String ratingString = context.getString(StringIds.Accessibility_XOutOfFiveStars, new DecimalFormat(decimalPattern).format(rating));
                        String reviewCountString = context.getResources()
                                .getQuantityString(PluralIds.Accessibility_Reviews, product.reviewCount, product.reviewCount);
                        ratingLayout.setContentDescription(ratingString + ", " + reviewCountString);
                    } catch (NumberFormatException ex) {
                        ratingCountView.setVisibility(View.GONE);
                        ratingIconView.setVisibility(View.GONE);
                        ratingBar.setVisibility(View.GONE);
                        ratingLayout.setVisibility(View.GONE);
                        Logger.d("PLViewHolder wrong reviewCount format");
                    }
                }
            }
        }
    }

    protected void loadImage() {
        // Starts a load for productNumber through the shared requestManager, passing
        // productPlaceholder for both drawable arguments. The image is made visible right away
        // rather than after the load completes.
        new ProductImageLoader().load(new ImageRequest(imageView, productNumber, DrawableIds.productPlaceholder, DrawableIds.productPlaceholder), requestManager);
        imageView.setVisibility(View.VISIBLE);
    }

    public void clearImage() {
        // The null check lets this run on a holder whose layout has no product image view.
        if (imageView != null) {
            // Cancel any pending load and show the placeholder.
            requestManager.clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setImageResource(DrawableIds.productPlaceholder);
        }
    }

}
