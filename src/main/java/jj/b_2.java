package jj;

import android.widget.CompoundButton;

import io.reactivex.rxjava3.android.MainThreadDisposable;

import io.reactivex.rxjava3.core.Observer;

final class b_2 extends gj.a_2<Boolean> {

    private final CompoundButton a;

    b_2(CompoundButton view) {
        a = view;
    }

    @Override
    protected void U0(Observer<? super Boolean> observer) {
        // If hj.b_2.a(observer) is false, no listener is created or installed.
        if (!hj.b_2.a(observer)) {
            return;
        }
        a_2 listener = new a_2(a, observer);
        observer.onSubscribe(listener);

        // A CompoundButton holds a single checked-change listener, so this replaces any listener
        // set earlier.
        a.setOnCheckedChangeListener(listener);
    }

    @Override
    protected Boolean S0() {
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
