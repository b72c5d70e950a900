/*
 * Turns a CompoundButton's checked state into an observable. The initial value is the button's
 * current state, and each later change is emitted through a Listener that the subscription
 * installs as the button's checked-change listener. The Listener is also the subscription's
 * Disposable, so disposing it removes the listener from the button.
 */
package jj;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding4.InitialValueObservable;
import com.jakewharton.rxbinding4.internal.Preconditions;

import io.reactivex.rxjava3.android.MainThreadDisposable;

import io.reactivex.rxjava3.core.Observer;

final class CompoundButtonCheckedChangeObservable extends InitialValueObservable<Boolean> {

    private final CompoundButton view;

    CompoundButtonCheckedChangeObservable(CompoundButton view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super Boolean> observer) {
        // If Preconditions.checkMainThread(observer) is false, no listener is created or installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        // onSubscribe runs before the listener is set, so the observer holds the disposable before
        // any change can arrive.
        observer.onSubscribe(listener);

        // A CompoundButton holds a single checked-change listener, so this replaces any listener
        // set earlier.
        view.setOnCheckedChangeListener(listener);
    }

    @Override
    protected Boolean getInitialValue() {
        return view.isChecked();
    }

    static final class Listener extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {

        private final CompoundButton view;
        private final Observer<? super Boolean> observer;

        Listener(CompoundButton view, Observer<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // Clears whatever listener the button currently holds.
            view.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Drops a change that arrives after disposal but before onDispose has run on the main
            // thread.
            if (!isDisposed()) {
                observer.onNext(isChecked);
            }
        }
    }
}
