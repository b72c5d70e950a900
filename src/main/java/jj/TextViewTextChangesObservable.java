/*
 * Turns a TextView's text changes into a stream of CharSequence values, beginning with the view's
 * current text as the initial value. subscribeListener creates one Listener per observer, passes
 * it to onSubscribe as the disposable, and then adds it as a TextWatcher. Only onTextChanged emits
 * values, and disposal removes the watcher.
 */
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
final class TextViewTextChangesObservable extends InitialValueObservable<CharSequence> {

    private final TextView view;

    TextViewTextChangesObservable(final TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeListener(Observer<? super CharSequence> observer) {
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);

        // Watchers accumulate on the view. onDispose() removes only this subscription's watcher and leaves
        // the others in place.
        view.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence getInitialValue() {
        // The text is returned as the view gives it; no copy is made here.
        return view.getText();
    }

    static final class Listener extends MainThreadDisposable implements TextWatcher {

        private final TextView view;
        private final Observer<? super CharSequence> observer;

        Listener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable calls onDispose on the main thread, so the watcher is removed
            // there even when disposal happens on another thread.
            view.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!isDisposed()) {
                // Emits the CharSequence passed to onTextChanged rather than reading
                // view.getText() again.
                observer.onNext(charSequence);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
