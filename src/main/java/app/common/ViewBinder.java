package app.common;

/**
 * Binds a part of a module's view, for the module that hands it on.
 */
public interface ViewBinder<V, M> {
    void bind(V layout, M module);
}
