// Stands in for RxJava 3's Maybe under the renamed package rx; every operator hands on to
// io.reactivex.rxjava3.core.Maybe, which it wraps.
package rx;

import io.reactivex.rxjava3.functions.Function;

public class Maybe<T> {
    private final io.reactivex.rxjava3.core.Maybe<T> source;

    Maybe(io.reactivex.rxjava3.core.Maybe<T> source) {
        this.source = source;
    }

    public <R> Maybe<R> map(Function<? super T, ? extends R> mapper) {
        return new Maybe<>(source.map(mapper));
    }

    public <R> Single<R> flatMapSingle(Function<? super T, ? extends io.reactivex.rxjava3.core.SingleSource<? extends R>> mapper) {
        return Single.wrap(source.flatMapSingle(mapper).toSingle());
    }
}
