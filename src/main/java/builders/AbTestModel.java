package builders;

/**
 * What an A/B test shows.
 */
public interface AbTestModel {
}
