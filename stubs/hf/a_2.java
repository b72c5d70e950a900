// Stands in for dagger.Lazy under the renamed name hf.a_2; it is a dagger.Lazy.
package hf;

public interface a_2<T> extends dagger.Lazy<T> {
}
