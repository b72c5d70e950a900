/*
 * Finds the switch and its description text after inflation. It then forwards the checked and
 * enabled states, a check-change delegate, the description's gravity and padding, and the row's
 * minimum height to them. The delegate receives the new checked value.
 */
package com.evtetra.views.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

import java.util.function.Consumer;

import models.SwitchModuleModel;

/**
 * A checkout row with a switch and its description.
 */
public class CommonSwitchModuleLayout extends LinearLayout {

    public CompoundButton switchView;
    public TextView descriptionView;

    public CommonSwitchModuleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        switchView = findViewById(ViewIds.switch_view);
        descriptionView = findViewById(ViewIds.description_text);
    }

    public void setupOffsetIfItNeeds(SwitchModuleModel model) {
        // Changes only the row's top padding, to the model's topOffset in pixels.
        setPadding(getPaddingLeft(), model.topOffset, getPaddingRight(), getPaddingBottom());
    }

    public void setClickDelegate(Consumer<Boolean> delegate) {
        // The listener also fires when setChecked changes the state, so setting the checked value
        // after installing a delegate reports it to the delegate as a change. A null delegate
        // removes the listener.
        switchView.setOnCheckedChangeListener(delegate == null ? null : (button, checked) -> delegate.accept(checked));
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setSwitchEnabled(boolean enabled) {
        switchView.setEnabled(enabled);
    }

    public void setDescriptionGravity(int gravity) {
        descriptionView.setGravity(gravity);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        // Pads the description text, not the row; setupOffsetIfItNeeds pads the row.
        descriptionView.setPadding(left, top, right, bottom);
    }

    public void setRootContainerMinimumHeight(int minHeight) {
        // The minimum height of the whole row, in pixels.
        setMinimumHeight(minHeight);
    }
}
