// Stands in for RxJava 3's CompositeDisposable under the renamed name vt0.a_2; hands on to it.
package vt0;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class a_2 implements b_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public a_2() {
    }

    /** add */
    public boolean c(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** clear */
    public void f() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
