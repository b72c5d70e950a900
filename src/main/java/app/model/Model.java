package app.model;

/**
 * A model on a checkout screen that a validation rule can check.
 */
public abstract class Model {
}
