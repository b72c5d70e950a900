// Stands in for RxBinding's InitialValueObservable under the renamed name gj.a_2: emits the current
// value first, then what the listener installed by U0 reports; built on RxJava 3's Observable.
package gj;

import io.reactivex.rxjava3.core.Observer;

public abstract class a_2<T> extends io.reactivex.rxjava3.core.Observable<T> {

    /** subscribeListener: installs the view listener that reports to the observer. */
    protected abstract void U0(Observer<? super T> observer);

    /** getInitialValue */
    protected abstract T S0();

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        U0(observer);
        observer.onNext(S0());
    }
}
