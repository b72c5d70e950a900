// Stands in for RxJava 3's Single under the renamed package rt0 (the callers that use its own operator
// names); hands on to io.reactivex.rxjava3.core.Single through rt0.q_2.
package rt0;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

public class Single<T> extends q_2<T> {

    protected Single(io.reactivex.rxjava3.core.Single<T> source) {
        super(source);
    }

    public static <T> Single<T> wrap(SingleSource<T> source) {
        if (source instanceof Single) {
            return (Single<T>) source;
        }
        return new Single<>(io.reactivex.rxjava3.core.Single.wrap(source));
    }

    public static <T> Single<T> just(T item) {
        return new Single<>(io.reactivex.rxjava3.core.Single.just(item));
    }

    public static <T> Single<T> defer(Supplier<? extends SingleSource<? extends T>> supplier) {
        return new Single<>(io.reactivex.rxjava3.core.Single.defer(supplier));
    }

    public static <T> Single<T> create(OnSubscribe<T> onSubscribe) {
        return new Single<>(q_2.createRx(onSubscribe));
    }

    public <R> Single<R> map(Function<? super T, ? extends R> mapper) {
        return new Single<>(source.map(mapper));
    }

    public <R> Single<R> flatMap(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return new Single<>(source.flatMap(mapper));
    }

    /** doOnSuccess */
    @Override
    public Single<T> m(Consumer<? super T> onSuccess) {
        return new Single<>(source.doOnSuccess(onSuccess));
    }

    public io.reactivex.rxjava3.disposables.Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return F(onSuccess, onError);
    }
}
