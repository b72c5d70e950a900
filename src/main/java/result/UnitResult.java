package result;

/**
 * The result of an action that has nothing to give back.
 */
public enum UnitResult {
    INSTANCE
}
