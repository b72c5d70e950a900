// Stands in for dagger.Lazy under the renamed package uu0; it is a dagger.Lazy.
package uu0;

public interface Lazy<T> extends dagger.Lazy<T> {
}
