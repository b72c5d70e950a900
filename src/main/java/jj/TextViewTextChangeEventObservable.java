/*
 * Emits a TextViewTextChangeEvent for each text change of a TextView, starting with an initial
 * event for the current text. Each subscription gets its own Listener, which serves both as the
 * TextWatcher added to the view and as the Disposable handed to the observer. Disposing the
 * Listener removes that watcher from the view.
 */
package jj;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding4.InitialValueObservable;

import io.reactivex.rxjava3.android.MainThreadDisposable;

import io.reactivex.rxjava3.core.Observer;

final class TextViewTextChangeEventObservable extends InitialValueObservable<TextViewTextChangeEvent> {

    private final TextView view;

    TextViewTextChangeEventObservable(final TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super TextViewTextChangeEvent> observer) {
        Listener listener = new Listener(view, observer);
        // onSubscribe is called before the watcher is added, so the observer holds the disposable
        // before any change can be delivered.
        observer.onSubscribe(listener);

        view.addTextChangedListener(listener);
    }

    @Override
    protected TextViewTextChangeEvent getInitialValue() {
        // The initial event carries the current text, with start, before and count all set to 0.
        return TextViewTextChangeEvent.create(view, view.getText(), 0, 0, 0);
    }

    static final class Listener extends MainThreadDisposable implements TextWatcher {

        private final TextView view;
        private final Observer<? super TextViewTextChangeEvent> observer;

        Listener(TextView view, Observer<? super TextViewTextChangeEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Delivery is skipped once the listener is disposed, since a change can still arrive
            // before onDispose has removed the watcher.
            if (!isDisposed()) {
                observer.onNext(TextViewTextChangeEvent.create(view, charSequence, start, before, count));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
