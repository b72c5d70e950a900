// Stands in for Dagger's dagger.internal.Factory under the renamed name di.Factory; it is a real Dagger Factory.
package di;

public interface Factory<T> extends br0.e_2<T>, Provider<T> {
}
