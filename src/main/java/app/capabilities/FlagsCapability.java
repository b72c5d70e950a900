package app.capabilities;

/**
 * A module's list flags for its host (1 scrolls with the list, 2 fills the screen, 4 stays pinned).
 */
public interface FlagsCapability {
    int getFlags();
}
