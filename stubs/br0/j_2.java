// Stands in for Dagger's dagger.internal.Provider under the renamed name br0.j_2; it is a real Dagger Provider.
package br0;

public interface j_2<T> extends dagger.internal.Provider<T>, uu0.a_2<T> {
}
