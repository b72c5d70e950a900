package app.screen;

import app.model.Model;

/**
 * Decides whether a model of a checkout screen holds an acceptable value.
 */
public interface ValidationRule {
    boolean isValid(Model model);
}
