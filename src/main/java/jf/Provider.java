package jf;

/**
 * Declares no members beyond those inherited from javax.inject.Provider.
 */
public interface Provider<T> extends javax.inject.Provider<T> {

}
