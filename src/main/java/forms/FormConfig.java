package forms;

/**
 * How a form is set up.
 */
public interface FormConfig {
}
