/*
 * Displays a promotional description inside a bound layout and can append a tappable promo icon
 * that reports taps to the public clickListener. onFinishInflate takes the text view and container
 * from PromoBinding, so setPromoText must only be called after inflation.
 */
package com.evtetra.views.shoppingcart.customviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtetra.views.signin.customviews.BindingLayout;

import resources.Layouts;
import resources.PromoIcons;

import bindings.PromoBinding;

import utils.ViewUtils;

import promo.PromoClickListener;

public class GermanyPromotionalModuleLayout extends BindingLayout<PromoBinding> {

    TextView descriptionView;
    ConstraintLayout layout;
    public PromoClickListener clickListener;

    public GermanyPromotionalModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Adds a space and a placeholder character so that the last character can carry the icon. For
     * example, a 6-character string becomes 8 characters, and both spans cover index 7 to 8, which
     * is only the placeholder, while the space keeps the icon apart from the text.
     */
    public void setPromoText(int stringResourceId, boolean shouldCreatePromoIcon) {
        String trailingText = "";
        if (shouldCreatePromoIcon) {
            trailingText = " $"; //$ sign replaced by icon
        }

        String description = getResources().getString(stringResourceId) + trailingText;
        SpannableString promoTextWithoutPromoMessage = new SpannableString(description);
        if (shouldCreatePromoIcon) {
            ImageSpan spanImage = new ImageSpan(getContext(), PromoIcons.PROMO_ICON, ImageSpan.ALIGN_BASELINE);
            ClickableSpan openPromoMessageSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When no listener has been set, taps on the icon are ignored.
                    if (ViewUtils.isNotNull(clickListener)) {
                        clickListener.onPromoClick();
                    }
                }
            };

            promoTextWithoutPromoMessage.setSpan(openPromoMessageSpan, description.length() - 1, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            promoTextWithoutPromoMessage.setSpan(spanImage, description.length() - 1, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        descriptionView.setText(promoTextWithoutPromoMessage);

        if (shouldCreatePromoIcon) {
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod, so one
            // is set whenever an icon is added.
            descriptionView.setMovementMethod(new LinkMovementMethod());
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return Layouts.PROMO_MODULE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The binding is created by BindingLayout from the resource returned by
        // getLayoutResourceId.
        layout = binding.container;
        descriptionView = binding.descriptionText;
    }
}
