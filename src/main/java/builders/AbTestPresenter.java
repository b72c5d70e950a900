package builders;

/**
 * Presents an A/B test.
 */
public interface AbTestPresenter {
}
