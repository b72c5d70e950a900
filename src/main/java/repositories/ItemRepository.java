package repositories;

/**
 * The items a screen shows.
 */
public interface ItemRepository {
}
