package app.rules;

import app.model.Model;
import app.screen.ValidationRule;

/**
 * A validation rule for one kind of form element: the model the validator hands in is checked as
 * a T.
 */
public interface FieldRule<T extends Model> extends ValidationRule {
    boolean check(T field);

    @SuppressWarnings("unchecked")
    @Override
    default boolean isValid(Model model) {
        return check((T) model);
    }
}
