package app.fields;

import app.inputs.IdentifiedModel;

/**
 * A field where the user picks one of several values.
 */
public class SelectField extends IdentifiedModel {
}
