// Stands in for Dagger's dagger.internal.Factory under the renamed name br0.e_2; it is a real Dagger Factory.
package br0;

public interface e_2<T> extends dagger.internal.Factory<T>, j_2<T> {
}
