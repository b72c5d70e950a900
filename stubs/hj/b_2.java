// Stands in for RxBinding's internal Preconditions under the renamed name hj.b_2.
package hj;

import android.os.Looper;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observer;

public final class b_2 {
    private b_2() {
    }

    /** checkMainThread: fails the observer when not called on the main thread. */
    public static boolean a(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposable.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}
