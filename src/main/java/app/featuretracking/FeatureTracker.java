package app.featuretracking;

/**
 * Tracks which features a screen shows; the cart section builder holds one.
 */
public class FeatureTracker {
}
