package app.dialog;

/**
 * The dialogs' default settings, shared as one instance built by DefaultFactory.
 */
public class DialogDefaults {
}
