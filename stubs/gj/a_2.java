// Stands in for RxBinding's InitialValueObservable under the renamed name gj.a_2: emits the current
// value first, then what the listener installed by U0 reports; built on rt0.Observable (RxJava 3).
package gj;

import rt0.o_2;

public abstract class a_2<T> extends rt0.Observable<T> {

    /** subscribeListener: installs the view listener that reports to the observer. */
    protected abstract void U0(o_2<? super T> observer);

    /** getInitialValue */
    protected abstract T S0();

    @Override
    protected final void subscribeActual(o_2<? super T> observer) {
        U0(observer);
        observer.onNext(S0());
    }
}
