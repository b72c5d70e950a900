/*
 * Wraps a submit button, a Google Pay button, extra content, terms text, a footer and a separator,
 * all found after inflation. It exposes per-row setters that the list's binding code calls. Click
 * delegates become click listeners, and a null delegate removes the listener. applyOutlinedStyle
 * changes the button's background drawable and text colour, and reset puts back the default
 * drawable, white text, no listeners, no text, no footer and hidden extras, so that a recycled row
 * does not keep its last module's look.
 */
package com.evtetra.views.common.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fullscreen.DrawableIds;
import app.res.ViewIds;

/**
 * The submit button of the cart and checkout lists, with its Google Pay alternative, the extra
 * content below it (terms and privacy text) and a footer.
 */
public class CommonSubmitButtonLayout extends LinearLayout {

    /**
     * Created with the view and never replaced. Its two container fields are filled in
     * onFinishInflate.
     */
    public final Binding binding = new Binding();
    public Button submitButton;
    public Button googlePayButton;
    public View extraContent;
    public TextView termsTextView;
    public TextView footerView;
    public View separatorView;

    public CommonSubmitButtonLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every lookup runs here, so any setter called before inflation finishes finds null
        // fields.
        binding.submitContainer = findViewById(ViewIds.submit_container);
        binding.googlePayContainer = findViewById(ViewIds.google_pay_container);
        submitButton = findViewById(ViewIds.submit_button);
        googlePayButton = findViewById(ViewIds.google_pay_button);
        extraContent = findViewById(ViewIds.extra_content);
        termsTextView = findViewById(ViewIds.terms_text);
        footerView = findViewById(ViewIds.footer_text);
        separatorView = findViewById(ViewIds.separator);
    }

    public void setActiveState() {
        // Activated is a drawable state, separate from enabled. An inactive button still takes
        // taps; setEnableView is what controls whether it can be clicked.
        submitButton.setActivated(true);
    }

    public void setInactiveState() {
        submitButton.setActivated(false);
    }

    public void setEnableView(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    public void setAvailable(boolean available) {
        // GONE takes the whole layout, not only the button, out of measurement and drawing.
        setVisibility(available ? VISIBLE : GONE);
    }

    public void setSubmitButtonText(String text) {
        submitButton.setText(text);
    }

    public void setSubmitButtonText(int textRes) {
        // Overload for a string resource id: the int is resolved to text, not shown as a number.
        submitButton.setText(textRes);
    }

    public void setContentDescription(int descriptionRes) {
        // An overload taking a string resource id. It sets the description on the submit button,
        // not on this layout.
        submitButton.setContentDescription(getContext().getString(descriptionRes));
    }

    public void setClickDelegate(Runnable delegate) {
        // A null delegate clears the listener instead of installing one.
        submitButton.setOnClickListener(delegate == null ? null : v -> delegate.run());
    }

    public void setGooglePayClickDelegate(Runnable delegate) {
        googlePayButton.setOnClickListener(delegate == null ? null : v -> delegate.run());
    }

    public void applyOutlinedStyle() {
        submitButton.setBackgroundResource(DrawableIds.submitButtonOutlined);
        // reset restores the default background and the opaque white 0xFFFFFFFF.
        submitButton.setTextColor(0xFF1B5E20);
    }

    public void showDefaultButton() {
        // Only shows the button. Nothing in this class hides it, so a visibility set elsewhere
        // stays until this call.
        submitButton.setVisibility(VISIBLE);
    }

    public void setFooter(String footer) {
        footerView.setText(footer);
        // Both null and an empty string hide the footer, which reset relies on when it calls
        // setFooter(null).
        footerView.setVisibility(TextUtils.isEmpty(footer) ? GONE : VISIBLE);
    }

    public void setSeparatorVisibility(boolean visible) {
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMargins(int start, int top, int end, int bottom) {
        // Margins apply only when the parent supplied MarginLayoutParams. With any other params,
        // or none yet, the call does nothing.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.setMarginStart(start);
            params.topMargin = top;
            params.setMarginEnd(end);
            params.bottomMargin = bottom;
            // Passes the changed params back so the view requests a new layout with the new
            // margins.
            setLayoutParams(params);
        }
    }

    /**
     * Returns the view to its state before its first bind, so a recycled view shows nothing of
     * its last module.
     */
    public void reset() {
        setClickDelegate(null);
        setGooglePayClickDelegate(null);
        submitButton.setText(null);
        submitButton.setBackgroundResource(DrawableIds.submitButton);
        submitButton.setTextColor(0xFFFFFFFF);
        setFooter(null);
        // The separator, the enabled and activated states, and the layout's own visibility are
        // left as they were.
        extraContent.setVisibility(GONE);
        termsTextView.setVisibility(GONE);
    }

    public static final class Binding {
        public View submitContainer;
        public View googlePayContainer;
    }
}
