package jj;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding4.InitialValueObservable;

import io.reactivex.rxjava3.android.MainThreadDisposable;

import io.reactivex.rxjava3.core.Observer;

/**
 * An observable which emits the text of a given TextView when it changes.
 */
final class g_2 extends InitialValueObservable<CharSequence> {

    private final TextView a;

    g_2(final TextView view) {
        a = view;
    }

    @Override
    protected void subscribeListener(Observer<? super CharSequence> observer) {
        a_2 listener = new a_2(a, observer);
        observer.onSubscribe(listener);

        // Watchers accumulate on the view. onDispose() removes only this subscription's watcher and leaves
        // the others in place.
        a.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence getInitialValue() {
        // The initial value is the view's text, read at the moment of the call.
        return a.getText();
    }

    static final class a_2 extends MainThreadDisposable implements TextWatcher {

        private final TextView m;
        private final Observer<? super CharSequence> F;

        a_2(TextView view, Observer<? super CharSequence> observer) {
            m = view;
            F = observer;
        }

        @Override
        protected void onDispose() {
            m.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!isDisposed()) {
                // Emits the whole text after each change. The edit range arguments are not used.
                F.onNext(charSequence);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
