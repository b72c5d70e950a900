package collections;

/**
 * A customer's collection, known by its id.
 */
public class UserCollection {

    public String id;
}
