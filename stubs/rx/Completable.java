// Stands in for RxJava 3's Completable under the renamed package rx; every operator hands on to
// io.reactivex.rxjava3.core.Completable, which it wraps.
package rx;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.functions.Action;

public class Completable implements CompletableSource, SignInSource {
    private final io.reactivex.rxjava3.core.Completable source;

    protected Completable(io.reactivex.rxjava3.core.Completable source) {
        this.source = source;
    }

    /** Presents a real Completable (or any CompletableSource) under this name. */
    public static Completable wrap(io.reactivex.rxjava3.core.CompletableSource source) {
        if (source instanceof Completable) {
            return (Completable) source;
        }
        return new Completable(io.reactivex.rxjava3.core.Completable.wrap(source));
    }

    /** The wrapped RxJava Completable. */
    public io.reactivex.rxjava3.core.Completable toRx() {
        return source;
    }

    @Override
    public void subscribe(CompletableObserver observer) {
        source.subscribe(observer);
    }

    public static Completable error(Throwable error) {
        return new Completable(io.reactivex.rxjava3.core.Completable.error(error));
    }

    public static Completable fromAction(Action action) {
        return new Completable(io.reactivex.rxjava3.core.Completable.fromAction(action));
    }

    public <T> Single<T> andThen(io.reactivex.rxjava3.core.SingleSource<T> next) {
        return Single.wrap(source.andThen(next));
    }

    public Completable andThen(io.reactivex.rxjava3.core.CompletableSource next) {
        return new Completable(source.andThen(next));
    }

    public <T> Single<T> toSingleDefault(T completionValue) {
        return Single.wrap(source.toSingleDefault(completionValue));
    }

    public Completable onErrorResumeNext(io.reactivex.rxjava3.functions.Function<? super Throwable, ? extends io.reactivex.rxjava3.core.CompletableSource> fallback) {
        return new Completable(source.onErrorResumeNext(fallback));
    }
}
