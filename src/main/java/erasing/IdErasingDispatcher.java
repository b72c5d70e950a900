package erasing;

/**
 * Tells the parts that keep a cart or address id to forget it when the web services answer that
 * the id is gone. Shared by the API decorators that erase ids.
 */
public class IdErasingDispatcher {
}
