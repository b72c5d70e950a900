package services;

/**
 * What a host screen provides to the fragments it shows.
 */
public interface DependencyProvider {
}
