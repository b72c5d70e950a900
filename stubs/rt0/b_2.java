// Stands in for RxJava 3's Completable under the renamed name rt0.b_2; hands on to
// io.reactivex.rxjava3.core.Completable, which it wraps.
package rt0;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;

public class b_2 implements CompletableSource {
    protected final io.reactivex.rxjava3.core.Completable source;

    protected b_2(io.reactivex.rxjava3.core.Completable source) {
        this.source = source;
    }

    /** Presents a real Completable (or any CompletableSource) under this name. */
    public static b_2 a(CompletableSource source) {
        if (source instanceof b_2) {
            return (b_2) source;
        }
        return new b_2(io.reactivex.rxjava3.core.Completable.wrap(source));
    }

    /** The wrapped RxJava Completable. */
    public io.reactivex.rxjava3.core.Completable b() {
        return source;
    }

    @Override
    public void subscribe(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** onErrorComplete(predicate) */
    public b_2 x(io.reactivex.rxjava3.functions.Predicate<? super Throwable> predicate) {
        return new b_2(source.onErrorComplete(predicate));
    }

    /** subscribe() */
    public io.reactivex.rxjava3.disposables.Disposable B() {
        return source.subscribe();
    }
}
