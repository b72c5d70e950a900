package home;

/**
 * The home screen's content.
 */
public interface HomeRepository {
}
