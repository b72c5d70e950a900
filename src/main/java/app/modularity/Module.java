package app.modularity;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A list module of the cart and checkout screens: binds its model to the view inflated from
 * getLayoutId() and offers its capabilities (flags, options menu) to the screen that hosts it.
 */
public abstract class Module<V extends View, M> {

    protected M model;
    protected final Capabilities capabilities = new Capabilities();

    public void bind(V view, int position, long id) {
    }

    public void unbind(V view) {
    }

    /**
     * Whether the list lets the user select the module's row.
     */
    public boolean isEnabled() {
        return true;
    }

    public abstract int getLayoutId();

    public M getModel() {
        return model;
    }

    public static final class Capabilities {
        private final Map<Class<?>, Object> items = new HashMap<>();

        public <T> void register(Class<T> type, T capability) {
            items.put(type, capability);
        }

        public <T> T get(Class<T> type) {
            return type.cast(items.get(type));
        }
    }

    /**
     * Hands out its module with the model to show.
     */
    public static class Creator<T extends Module<?, M>, M> {
        protected final T module;

        public Creator(T module) {
            this.module = module;
        }

        public T create(M model) {
            ((Module<?, M>) module).model = model;
            return module;
        }
    }
}
