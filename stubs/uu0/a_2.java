// Stands in for javax.inject.Provider under the renamed name uu0.a_2; it is a javax.inject.Provider.
package uu0;

public interface a_2<T> extends javax.inject.Provider<T> {
}
