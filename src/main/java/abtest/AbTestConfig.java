package abtest;

/**
 * The A/B test settings the app's test service runs with.
 */
public interface AbTestConfig {
}
