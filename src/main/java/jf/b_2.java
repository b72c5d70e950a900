package jf;

/**
 * Declares no members beyond those inherited from javax.inject.Provider.
 */
public interface b_2<T> extends javax.inject.Provider<T> {

}
