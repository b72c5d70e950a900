/*
 * Holds one security question field: a read-only spinner for picking the question and a field
 * module for typing the answer. Callers fill the spinner with setQuestions, set hints and error
 * texts by resource id, and subscribe to the observe methods for text and focus events on the two
 * inputs. Errors are shown on the question's TextInputLayout and on the spinner together, while
 * answer errors go through the field module. The bound views are assigned in onFinishInflate, so
 * every other method depends on inflation having finished.
 */
package com.evtetra.myaccount.views.securityquestions.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.evtetra.views.common.customviews.CheckoutEditSpinner;
import com.evtetra.views.common.customviews.CommonFieldModuleLayout;
import com.evtetra.views.signin.customviews.BaseBindingLayout;

import config.VisibilityConfig;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.List;

import resources.LayoutIds;

import databinding.SecurityQuestionsBinding;


import utils.CollectionUtils;

public class SecurityQuestionsLayout extends BaseBindingLayout<SecurityQuestionsBinding> {

    public SecurityQuestionsLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Exposed so callers can reach the spinner directly; it is the source for observeQuestionText
     * and observeQuestionValid.
     */
    public CheckoutEditSpinner answerSpinner;

    public CommonFieldModuleLayout fieldModule;

    private TextInputLayout inputLayout;

    private ConstraintLayout container;

    @Override
    protected int getLayoutResourceId() {
        return LayoutIds.securityQuestions;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = binding.container;
        inputLayout = binding.inputLayout;
        answerSpinner = binding.spinner;
        fieldModule = binding.fieldModule;
        // Typing into the spinner is blocked, so the question text can only come from an adapter
        // entry.
        answerSpinner.setEditable(false);
    }

    public void setQuestions(final List<String> questions) {
        // A null or empty list leaves any earlier adapter in place, so the spinner keeps its old
        // choices rather than being cleared.
        if (CollectionUtils.isNotEmpty(questions)) {
            final ArrayAdapter answerAdapter = new ArrayAdapter<>(getContext(), LayoutIds.spinnerItem, questions);
            answerSpinner.setAdapter(answerAdapter);
        }
    }

    @Override
    public void setupVisibility(final VisibilityConfig config) {
        super.setupVisibility(config);
        // The config flag decides between VISIBLE and GONE for the container, after the base class
        // applies its own part of the config.
        setSecurityQuestionsVisibility(config.securityQuestionsVisible ? View.VISIBLE : View.GONE);
    }

    public void setSecurityQuestionHint(@StringRes final int titleResId) {
        // An id of 0 keeps the current hint, so callers can pass 0 to mean no change.
        if (titleResId != 0) {
            inputLayout.setHint(getContext().getString(titleResId));
        }
    }

    private void setSecurityQuestionsVisibility(final int visibility) {
        container.setVisibility(visibility);
    }

    public void focusAnswer() {
        fieldModule.focus();
    }

    public void resetAnswer() {
        fieldModule.reset();
    }

    public void clearAnswer() {
        fieldModule.clear();
    }

    /**
     * The two reset methods differ only in the spinner call: resetError here and clearError in
     * clearErrors, while both turn off the input layout's error.
     */
    public void resetErrors() {
        inputLayout.setErrorEnabled(false);
        answerSpinner.resetError();
    }

    public void clearErrors() {
        inputLayout.setErrorEnabled(false);
        answerSpinner.clearError();
    }

    /**
     * Turning on error mode in the layout and on the spinner together keeps both views showing the
     * same error state.
     */
    public void showQuestionError() {
        inputLayout.setErrorEnabled(true);
        answerSpinner.showError();
    }

    public void setAnswerErrorText(@StringRes final int errorId) {
        fieldModule.setErrorText(errorId);
    }

    public void setQuestionErrorText(@StringRes final int errorId) {
        // An id of 0 leaves any current error text unchanged, although error mode is still
        // controlled separately by showQuestionError.
        if (errorId != 0) {
            inputLayout.setError(getContext().getString(errorId));
        }
    }

    public void enableAnswer() {
        fieldModule.setFieldEnabled(true);
    }

    /**
     * Emits focus changes of the answer input, true on gaining focus and false on losing it, not a
     * validity result; callers can use a false value to validate on blur.
     */
    public Observable<Boolean> observeAnswerValid() {
        return RxView.focusChanges(fieldModule.inputField);
    }

    public Observable<CharSequence> observeAnswerText() {
        return RxTextView.textChanges(fieldModule.inputField);
    }

    public Observable<CharSequence> observeQuestionText() {
        return RxTextView.textChanges(answerSpinner);
    }

    /**
     * Emits the spinner's focus changes in the same way as observeAnswerValid does for the answer
     * field.
     */
    public Observable<Boolean> observeQuestionValid() {
        return RxView.focusChanges(answerSpinner);
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding goes through the same helper as setupVisibility, so a later config update can
        // show the container again.
        setSecurityQuestionsVisibility(GONE);
    }

    @Override
    public void show() {
        super.show();
        setSecurityQuestionsVisibility(VISIBLE);
    }
}
