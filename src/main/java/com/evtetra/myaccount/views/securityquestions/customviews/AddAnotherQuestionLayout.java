/*
 * Binds a clickable row made of an image and a title, and exposes its clicks as an Rx stream. The
 * view references are taken from the generated binding in onFinishInflate, so they stay null until
 * inflation finishes. show and hide also switch the inner container, which keeps the row's
 * visibility in step with the base layout's state.
 */
package com.evtetra.myaccount.views.securityquestions.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evtetra.views.signin.customviews.BaseBindingLayout;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import resources.LayoutIds;

import databinding.AddAnotherQuestionBinding;

public class AddAnotherQuestionLayout extends BaseBindingLayout<AddAnotherQuestionBinding> {

    public AddAnotherQuestionLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Click target for observeClicks and the view whose visibility show and hide change; set once
     * inflation finishes.
     */
    public ConstraintLayout container;

    public TextView titleView;

    public ImageView imageView;

    @Override
    protected int getLayoutResourceId() {
        return LayoutIds.addAnotherQuestion;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = binding.container;
        titleView = binding.title;
        imageView = binding.image;
    }

    @Override
    public void show() {
        super.show();
        // The container is switched as well as the base view, so both the inflated content and the
        // click area appear.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();
        // GONE rather than INVISIBLE, so the row takes no space in the parent while hidden.
        container.setVisibility(View.GONE);
    }

    public void setImage(@DrawableRes final int imageResId) {
        // A resource id of 0 means no image, so the current drawable is kept.
        if (imageResId != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
        }
    }

    public void setTitle(@StringRes final int titleResId) {
        // A resource id of 0 leaves the existing title text as it is.
        if (titleResId != 0) {
            titleView.setText(titleResId);
        }
    }

    /**
     * Emits on each tap of the container; the raw Observable type leaves the item type unchecked
     * for callers.
     */
    public Observable observeClicks() {
        return RxView.clicks(container);
    }
}
