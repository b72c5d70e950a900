package app.inputs;

import app.model.Model;

/**
 * An input whose rule is looked up by its identifier.
 */
public class IdentifiedModel extends Model {
    public String identifier;
}
