package rx;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds a screen's subscriptions until it disposes them all at once.
 */
public class DisposableBag {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        disposables.dispose();
    }
}
