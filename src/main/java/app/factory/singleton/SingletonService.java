package app.factory.singleton;

/**
 * The service that SingletonFactory builds; it is built with no arguments.
 */
public class SingletonService {
}
