/*
 * Produces Rule objects that check checkout form fields, as method references or lambdas over a
 * shared set of checkers. Many rules pass any field whose required flag is false and otherwise
 * delegate to ValidationRules. The country and region rules delegate even for optional fields.
 * maxLengthRule accepts only PostcodeField and selectionRule accepts only StateField; both fail
 * any other field type. Some checks write into the fields they test: the selection check resets
 * and sets errorRes, and the same-value check sets resolvedValue on both fields it compares.
 */
package app.checkout4;

import android.content.Context;

import androidx.collection.ArraySet;

import com.evtetra.common.di.ApplicationContext;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.converters.Converter;
import com.evtetra.views.common.customviews.DropdownProvider;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import core.Rule;
import forms.FormField;
import forms.WiredField;
import logging.Logger;
import postcode.PostcodeField;
import regex.RegexChecker;
import res.R;
import state.StateField;
import utils.ValidationRules;
import utils.ZipCodeChecker;
import validation.StateChecker;

public class FieldValidator {
    private final ValidationRules validationRules;
    private final ZipCodeChecker zipChecker;
    private final RegexChecker regexChecker;
    private final StateChecker stateChecker;
    private final Set<String> allowedValues;
    private final Converter<String, Date> dateConverter;
    private final DropdownProvider dropdownProvider;

    public FieldValidator(ValidationRules validationRules, RegexChecker regexChecker, StateChecker stateChecker,
                          Converter<String, Date> dateConverter, ZipCodeChecker zipChecker,
                          DropdownProvider dropdownProvider,
                          @ApplicationContext Context context) {
        this.validationRules = validationRules;
        this.regexChecker = regexChecker;
        this.stateChecker = stateChecker;
        this.dateConverter = dateConverter;
        this.zipChecker = zipChecker;
        this.dropdownProvider = dropdownProvider;
        // The allowed values are read once from a string-array resource and stored as a set, so
        // duplicates in the array collapse to one entry.
        String[] allowedSelections = context.getResources().getStringArray(R.array.allowed_values);
        allowedValues = new ArraySet<>(Arrays.asList(allowedSelections));
    }

    /**
     * The optional case is decided by postcodeField.mandatory, not by the field's required flag. A
     * mandatory value must be non-empty, no longer than maxLength and in a valid format. An
     * optional value passes when empty; otherwise it must meet the same length and format tests.
     * With maxLength 5, "123456" fails whether mandatory or not, while an empty optional value
     * passes.
     */
    private boolean isValidLength(int maxLength, FormField field) {
        if (field instanceof PostcodeField) {
            PostcodeField postcodeField = (PostcodeField) field;
            if (postcodeField.mandatory) {
                return (ReferenceCheckerHelper.isNotEmpty(postcodeField.value)
                        && postcodeField.value.length() <= maxLength
                        && validationRules.hasValidFormat(postcodeField.value));
            } else {
                return (ReferenceCheckerHelper.isEmpty(postcodeField.value)
                        || (postcodeField.value.length() <= maxLength && validationRules.hasValidFormat(postcodeField.value)));
            }
        } else {
            // Any field that is not a PostcodeField fails this rule.
            return false;
        }
    }

    private boolean matchesCountry(FormField field) {
        // No required check here, so an optional country field is still validated.
        return validationRules.isValidCountry(field.value);
    }

    private boolean matchesRegion(FormField field) {
        return validationRules.isValidRegion(field.value);
    }

    private boolean matchesPostcode(FormField field) {
        // A field that is not required passes without its value being looked at.
        return !field.required || validationRules.isValidPostcode(field.value);
    }

    private boolean matchesCity(FormField field) {
        return !field.required || validationRules.isValidCity(field.value);
    }

    private boolean matchesPhone(FormField field) {
        return !field.required || validationRules.isValidPhone(field.value);
    }

    private boolean matchesEmail(FormField field) {
        return !field.required || validationRules.isValidEmail(field.value);
    }

    private boolean matchesName(FormField field) {
        return !field.required || validationRules.isValidName(field.value);
    }

    private boolean matchesAddress(FormField field) {
        return !field.required || validationRules.isValidAddress(field.value);
    }

    /**
     * Display values for both fields are resolved and stored before the required check, so they
     * are refreshed even when the rule passes early.
     */
    private boolean isSameValue(WiredField wiredField, WiredField confirmField) {
        confirmField.resolvedValue = dropdownProvider.getDisplayValue(confirmField.value);
        wiredField.resolvedValue = dropdownProvider.getDisplayValue(wiredField.value);
        Logger.d(confirmField.label + ": " + confirmField.resolvedValue + " wired model: " + wiredField.label + ": " + wiredField.resolvedValue);
        if (!confirmField.required) {
            return true;
        }

        // The check passes when the confirm field has a value and the wired field's display value
        // is empty. It also passes when the confirm field has a value and a non-empty display
        // value equal to the wired field's. A required confirm field with an empty value always
        // fails.
        boolean isEmpty = ReferenceCheckerHelper.isNotEmpty(confirmField.value) && ReferenceCheckerHelper.isEmpty(wiredField.resolvedValue);
        boolean isSame = ReferenceCheckerHelper.isNotEmpty(confirmField.value) && ReferenceCheckerHelper.isNotEmpty(confirmField.resolvedValue) && confirmField.resolvedValue.equals(
                wiredField.resolvedValue);
        return isEmpty || isSame;
    }

    private boolean isValidSelection(FormField field) {
        return field instanceof StateField
                ? validateSelection((StateField) field)
                : false;
    }

    /**
     * Reports an error resource on the field and returns whether the selection is accepted. An
     * empty value gets no error but still returns false. A non-empty value with no error passes
     * only when it equals confirmValue.
     */
    private boolean validateSelection(StateField field) {
        // Cleared first so that an error from an earlier run is not left on a field that is now
        // valid.
        field.errorRes = 0;
        // Both flags are computed before the empty check, so the checker is queried even for empty
        // values.
        boolean isValidCountry = this.stateChecker.isValidCountry(field.value);
        boolean isValidRegion = this.stateChecker.isValidRegion(field.value);

        if (!ReferenceCheckerHelper.isEmpty(field.value)) {
            // A non-zero result is used as the error resource. Only the first failing check in the
            // order regex, state, country, region sets errorRes.
            if (this.regexChecker.getErrorMessage(field.value) != 0) {
                field.errorRes = this.regexChecker.getErrorMessage(field.value);
            } else if (!this.stateChecker.isValidState(field.value)) {
                field.errorRes = R.string.error_invalid_state;
            } else if (!isValidCountry) {
                field.errorRes = R.string.error_invalid_country;
            } else if (!isValidRegion) {
                field.errorRes = R.string.error_invalid_region;
            }
        }

        if (field.errorRes == 0 && ReferenceCheckerHelper.isNotEmpty(field.value)) {
            return field.value.equals(field.confirmValue);
        } else {
            return false;
        }
    }

    public Rule requiredRule() {
        // An optional field always passes; a required one needs a non-empty value.
        return field -> !field.required || ReferenceCheckerHelper.isNotEmpty(field.value);
    }

    public Rule selectionRule() {
        return this::isValidSelection;
    }

    public Rule maxLengthRule(int maxLength) {
        // maxLength is captured when the rule is created and applies to every field the rule is
        // later given.
        return field -> isValidLength(maxLength, field);
    }

    public Rule acceptAllRule() {
        return field -> true;
    }

    public Rule countryRule() {
        return this::matchesCountry;
    }

    public Rule regionRule() {
        return this::matchesRegion;
    }

    public Rule postcodeRule() {
        return this::matchesPostcode;
    }

    public Rule cityRule() {
        return this::matchesCity;
    }

    public Rule lengthRule() {
        // An empty value passes even when the field is required, which leaves emptiness to
        // requiredRule. Otherwise the length must be exact: with expectedLength 5, "1234" and
        // "123456" both fail.
        return field -> !field.required
                || ReferenceCheckerHelper.isEmpty(field.value)
                || field.value.length() == field.expectedLength;
    }

    public Rule phoneRule() {
        return this::matchesPhone;
    }

    public Rule emailRule() {
        return this::matchesEmail;
    }

    public Rule nameRule() {
        return this::matchesName;
    }

    public Rule addressRule() {
        return this::matchesAddress;
    }

    public Rule sameValueRule(WiredField wiredField) {
        // The checked field is cast to WiredField, so applying this rule to any other field type
        // throws ClassCastException. wiredField is the field compared against and is fixed when
        // the rule is created.
        return field -> isSameValue(wiredField, (WiredField) field);
    }
}
