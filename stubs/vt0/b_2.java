// Stands in for RxJava 3's Disposable (io.reactivex.rxjava3.disposables.Disposable) under the renamed name vt0.b_2; it is one.
package vt0;

import io.reactivex.rxjava3.disposables.Disposable;

public interface b_2 extends Disposable {

    /** Presents a real Disposable under this name. */
    static b_2 a(Disposable disposable) {
        if (disposable instanceof b_2) {
            return (b_2) disposable;
        }
        return new b_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
