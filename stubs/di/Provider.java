// Stands in for Dagger's dagger.internal.Provider under the renamed name di.Provider; it is a real Dagger Provider.
package di;

public interface Provider<T> extends br0.j_2<T> {
}
