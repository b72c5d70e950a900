package core;

import app.rules.FieldRule;
import forms.FormField;

/**
 * A rule for a form field; true when the field passes.
 */
@FunctionalInterface
public interface Rule extends FieldRule<FormField> {
}
