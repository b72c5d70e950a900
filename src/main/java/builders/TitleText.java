package builders;

/**
 * A screen's title.
 */
public interface TitleText {
}
