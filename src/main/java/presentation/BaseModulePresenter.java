package presentation;

import android.view.View;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A module of the order review list: binds its model to the view inflated from getLayoutId();
 * what it subscribes to while bound is disposed when it is unbound.
 */
public abstract class BaseModulePresenter<L extends View, M> {

    protected M model;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void onBind(L layout, int position, long width) {
    }

    public void onUnbind(L layout) {
        disposables.clear();
    }

    public void onRecycle() {
        disposables.clear();
    }

    public boolean isRecyclable() {
        return true;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public abstract int getLayoutId();

    public M getModel() {
        return model;
    }

    /**
     * Hands out its presenter with the model to show.
     */
    public static class Holder<P extends BaseModulePresenter<?, M>, M> {
        protected final P presenter;

        public Holder(P presenter) {
            this.presenter = presenter;
        }

        public P create(M model) {
            ((BaseModulePresenter<?, M>) presenter).model = model;
            return presenter;
        }
    }
}
