package persistence;

/**
 * What a screen keeps between its starts.
 */
public interface ScreenStorage {
}
