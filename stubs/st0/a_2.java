// Stands in for RxAndroid's MainThreadDisposable under the renamed name st0.a_2; hands on to it.
package st0;

import io.reactivex.rxjava3.android.MainThreadDisposable;

public abstract class a_2 extends MainThreadDisposable implements vt0.b_2 {

    /** onDispose, run on the main thread. */
    protected abstract void a();

    @Override
    protected final void onDispose() {
        a();
    }

    /** isDisposed */
    protected final boolean b() {
        return isDisposed();
    }
}
