package app.singleton.factory;

/**
 * The provider that SingletonProviderFactory builds; it is built with no arguments.
 */
public class SingletonProvider {
}
