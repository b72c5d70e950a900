// Stands in for RxJava 3's Single under the renamed package rx; every operator hands on to
// io.reactivex.rxjava3.core.Single, which it wraps.
package rx;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

public class Single<T> implements SingleSource<T> {
    private final io.reactivex.rxjava3.core.Single<T> source;

    protected Single(io.reactivex.rxjava3.core.Single<T> source) {
        this.source = source;
    }

    /** Presents a real Single (or any SingleSource) under this name. */
    @SuppressWarnings("unchecked")
    public static <T> Single<T> wrap(io.reactivex.rxjava3.core.SingleSource<T> source) {
        if (source instanceof Single) {
            return (Single<T>) source;
        }
        return new Single<>(io.reactivex.rxjava3.core.Single.wrap(source));
    }

    /** The wrapped RxJava Single. */
    public io.reactivex.rxjava3.core.Single<T> toRx() {
        return source;
    }

    @Override
    public void subscribe(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> Single<T> just(T item) {
        return new Single<>(io.reactivex.rxjava3.core.Single.just(item));
    }

    public static <T> Single<T> error(Throwable error) {
        return new Single<>(io.reactivex.rxjava3.core.Single.error(error));
    }

    public static <T> Single<T> fromCallable(Callable<? extends T> callable) {
        return new Single<>(io.reactivex.rxjava3.core.Single.fromCallable(callable));
    }

    public static <T1, T2, R> Single<R> zip(io.reactivex.rxjava3.core.SingleSource<? extends T1> source1,
                                            io.reactivex.rxjava3.core.SingleSource<? extends T2> source2,
                                            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return new Single<>(io.reactivex.rxjava3.core.Single.zip(source1, source2, zipper));
    }

    public <R> Single<R> map(Function<? super T, ? extends R> mapper) {
        return new Single<>(source.map(mapper));
    }

    public <R> Single<R> flatMap(Function<? super T, ? extends io.reactivex.rxjava3.core.SingleSource<? extends R>> mapper) {
        return new Single<>(source.flatMap(mapper));
    }

    public Completable flatMapCompletable(Function<? super T, ? extends io.reactivex.rxjava3.core.CompletableSource> mapper) {
        return Completable.wrap(source.flatMapCompletable(mapper));
    }

    public Single<T> doOnSuccess(Consumer<? super T> onSuccess) {
        return new Single<>(source.doOnSuccess(onSuccess));
    }

    public Single<T> onErrorResumeNext(Function<? super Throwable, ? extends io.reactivex.rxjava3.core.SingleSource<? extends T>> fallback) {
        return new Single<>(source.onErrorResumeNext(fallback));
    }

    public Single<T> onErrorResumeWith(io.reactivex.rxjava3.core.SingleSource<? extends T> fallback) {
        return new Single<>(source.onErrorResumeWith(fallback));
    }

    public <U, R> Single<R> zipWith(io.reactivex.rxjava3.core.SingleSource<U> other,
                                    BiFunction<? super T, ? super U, ? extends R> zipper) {
        return new Single<>(source.zipWith(other, zipper));
    }

    public Completable ignoreElement() {
        return Completable.wrap(source.ignoreElement());
    }

    public Single<T> doOnEvent(io.reactivex.rxjava3.functions.BiConsumer<? super T, ? super Throwable> onEvent) {
        return new Single<>(source.doOnEvent(onEvent));
    }

    public Maybe<T> filter(io.reactivex.rxjava3.functions.Predicate<? super T> predicate) {
        return new Maybe<>(source.filter(predicate));
    }
}
