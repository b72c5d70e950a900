/*
 * Tests ModelValidator with a map from form fields to one rule. Fields start out not required and
 * pass. enableRequiredFlags turns required on, and after that an empty field fails. Calling
 * validateAll before any map is set throws IllegalArgumentException, and so does calling
 * validateModel against an empty map.
 */
package app.checkout4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.screen.ValidationRule;

import forms.FormField;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ModelValidatorTest {

    private static FormField field(String value) {
        FormField field = new FormField();
        field.value = value;
        return field;
    }

    /**
     * Passes when the field is not required or its value is non-empty. It casts without a type
     * check, so a model that is not a FormField would throw ClassCastException here.
     */
    private static final ValidationRule FILLED_WHEN_REQUIRED = model ->
            !((FormField) model).required || !((FormField) model).value.isEmpty();

    @Test
    public void requiredFieldsMustBeFilledBeforeTheFormValidates() {
        FormField name = field("Ada");
        FormField phone = field("");
        Map<app.model.Model, ValidationRule> rules = new LinkedHashMap<>();
        rules.put(name, FILLED_WHEN_REQUIRED);
        rules.put(phone, FILLED_WHEN_REQUIRED);
        ModelValidator validator = ModelValidatorFactory.newInstance();
        validator.setValidatorMap(rules);

        // Both pass because neither field is required yet.
        assertTrue(validator.validateAll());
        validator.enableRequiredFlags();
        // enableRequiredFlags sets required on the mapped fields, including the empty one.
        assertTrue(phone.required);
        // Now the empty phone field fails its required rule, so the whole map fails.
        assertFalse(validator.validateAll());
        assertTrue(validator.validateModel(name));
        // A new empty field that was never flagged as required passes here.
        assertTrue(validator.validateModel(field("")));
    }

    @Test
    public void validatingWithoutRulesIsAnError() {
        ModelValidator validator = ModelValidatorFactory.newInstance();
        // No map has been set yet, so validateAll throws.
        assertThrows(IllegalArgumentException.class, validator::validateAll);
        validator.setValidatorMap(new HashMap<>());
        // An empty map also makes validateModel throw.
        assertThrows(IllegalArgumentException.class, () -> validator.validateModel(field("x")));
    }
}
