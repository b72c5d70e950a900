package jj;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding4.InitialValueObservable;
import com.jakewharton.rxbinding4.internal.Preconditions;

import io.reactivex.rxjava3.android.MainThreadDisposable;

import io.reactivex.rxjava3.core.Observer;

final class b_2 extends InitialValueObservable<Boolean> {

    private final CompoundButton a;

    b_2(CompoundButton view) {
        a = view;
    }

    @Override
    protected void subscribeListener(Observer<? super Boolean> observer) {
        // If Preconditions.checkMainThread(observer) is false, no listener is created or installed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        a_2 listener = new a_2(a, observer);
        observer.onSubscribe(listener);

        // A CompoundButton holds a single checked-change listener, so this replaces any listener
        // set earlier.
        a.setOnCheckedChangeListener(listener);
    }

    @Override
    protected Boolean getInitialValue() {
        return a.isChecked();
    }

    static final class a_2 extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {

        private final CompoundButton m;
        private final Observer<? super Boolean> F;

        a_2(CompoundButton view, Observer<? super Boolean> observer) {
            m = view;
            F = observer;
        }

        @Override
        protected void onDispose() {
            // Clears whatever listener the button currently holds.
            m.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (!isDisposed()) {
                F.onNext(isChecked);
            }
        }
    }
}
