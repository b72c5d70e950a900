package base;

import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * A list module of the checkout screens: binds its model to the view inflated from getLayoutId();
 * what it subscribes to while bound is disposed when its view is recycled.
 */
public abstract class BaseModule<V extends View, M> {

    protected M model;
    protected final Registry registry = new Registry();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void bindView(V container, int position, long itemId) {
        container.setEnabled(isClickable());
    }

    public void recycleView(V container) {
        disposables.clear();
    }

    public boolean isClickable() {
        return true;
    }

    /**
     * Columns of the four-column checkout grid the module spans.
     */
    public int getSpanSize() {
        return 4;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

    public static final class Registry {
        private final Map<Class<?>, Object> items = new HashMap<>();

        public <T> void register(Class<T> type, T callback) {
            items.put(type, callback);
        }

        public <T> T get(Class<T> type) {
            return type.cast(items.get(type));
        }
    }

    /**
     * Hands out its screen with the model to show.
     */
    public static class Holder<T extends BaseModule<?, M>, M> {
        protected final T screen;

        public Holder(T screen) {
            this.screen = screen;
        }

        public T create(M model) {
            ((BaseModule<?, M>) screen).model = model;
            return screen;
        }
    }
}
