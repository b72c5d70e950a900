package app.di;

/**
 * A value made on its first get() and kept: dagger.Lazy under the name the view-model maps use.
 */
public interface Lazy<T> extends dagger.Lazy<T> {
}
