// Stands in for RxJava 3's Single under the renamed name rt0.q_2; every operator hands on to
// io.reactivex.rxjava3.core.Single, which it wraps.
package rt0;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class q_2<T> implements u_2<T> {
    protected final io.reactivex.rxjava3.core.Single<T> source;

    protected q_2(io.reactivex.rxjava3.core.Single<T> source) {
        this.source = source;
    }

    /** Presents a real Single (or any SingleSource) under this name. */
    @SuppressWarnings("unchecked")
    public static <T> q_2<T> a(SingleSource<T> source) {
        if (source instanceof q_2) {
            return (q_2<T>) source;
        }
        return new q_2<>(io.reactivex.rxjava3.core.Single.wrap(source));
    }

    /** The wrapped RxJava Single. */
    public io.reactivex.rxjava3.core.Single<T> b() {
        return source;
    }

    @Override
    public void subscribe(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** SingleOnSubscribe, handed the renamed emitter. */
    public interface OnSubscribe<T> {
        void subscribe(r_2<T> emitter) throws Throwable;
    }

    /** create */
    public static <T> q_2<T> f(OnSubscribe<T> onSubscribe) {
        return new q_2<>(createRx(onSubscribe));
    }

    static <T> io.reactivex.rxjava3.core.Single<T> createRx(OnSubscribe<T> onSubscribe) {
        return io.reactivex.rxjava3.core.Single.create(emitter -> onSubscribe.subscribe(new Emitter<>(emitter)));
    }

    /** fromCallable */
    public static <T> q_2<T> t(Callable<? extends T> callable) {
        return new q_2<>(io.reactivex.rxjava3.core.Single.fromCallable(callable));
    }

    /** error */
    public static <T> q_2<T> n(Throwable error) {
        return new q_2<>(io.reactivex.rxjava3.core.Single.error(error));
    }

    /** just */
    public static <T> q_2<T> v(T item) {
        return new q_2<>(io.reactivex.rxjava3.core.Single.just(item));
    }

    /** zip */
    public static <T1, T2, R> q_2<R> T(SingleSource<? extends T1> source1, SingleSource<? extends T2> source2,
                                       BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return new q_2<>(io.reactivex.rxjava3.core.Single.zip(source1, source2, zipper));
    }

    /** map */
    public <R> q_2<R> w(Function<? super T, ? extends R> mapper) {
        return new q_2<>(source.map(mapper));
    }

    /** flatMap */
    public <R> q_2<R> q(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return new q_2<>(source.flatMap(mapper));
    }

    /** onErrorReturn */
    public q_2<T> A(Function<Throwable, ? extends T> itemSupplier) {
        return new q_2<>(source.onErrorReturn(itemSupplier));
    }

    /** onErrorResumeNext */
    public q_2<T> z(Function<? super Throwable, ? extends SingleSource<? extends T>> fallback) {
        return new q_2<>(source.onErrorResumeNext(fallback));
    }

    /** timeout */
    public q_2<T> I(long timeout, TimeUnit unit) {
        return new q_2<>(source.timeout(timeout, unit));
    }

    /** subscribeOn */
    public q_2<T> e(Scheduler scheduler) {
        return new q_2<>(source.subscribeOn(scheduler));
    }

    /** compose */
    public <R> q_2<R> e(SingleTransformer<T, ? extends R> transformer) {
        return a(wrapSource(transformer.apply(source)));
    }

    @SuppressWarnings("unchecked")
    private static <R> SingleSource<R> wrapSource(SingleSource<? extends R> source) {
        return (SingleSource<R>) source;
    }

    /** subscribeOn */
    public q_2<T> H(Scheduler scheduler) {
        return new q_2<>(source.subscribeOn(scheduler));
    }

    /** observeOn */
    public q_2<T> x(Scheduler scheduler) {
        return new q_2<>(source.observeOn(scheduler));
    }

    /** doOnSubscribe */
    public q_2<T> l(Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe) {
        return new q_2<>(source.doOnSubscribe(onSubscribe));
    }

    /** doFinally */
    public q_2<T> h(Action onFinally) {
        return new q_2<>(source.doFinally(onFinally));
    }

    /** doAfterTerminate */
    public q_2<T> i(Action onAfterTerminate) {
        return new q_2<>(source.doAfterTerminate(onAfterTerminate));
    }

    /** doOnSuccess */
    public q_2<T> m(Consumer<? super T> onSuccess) {
        return new q_2<>(source.doOnSuccess(onSuccess));
    }

    /** ignoreElement */
    public b_2 u() {
        return b_2.a(source.ignoreElement());
    }

    public io.reactivex.rxjava3.disposables.Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return F(onSuccess, onError);
    }

    public q_2<T> subscribeOn(Scheduler scheduler) {
        return H(scheduler);
    }

    public q_2<T> observeOn(Scheduler scheduler) {
        return x(scheduler);
    }

    /** subscribe(onSuccess) */
    public io.reactivex.rxjava3.disposables.Disposable E(Consumer<? super T> onSuccess) {
        return source.subscribe(onSuccess);
    }

    /** subscribe(onSuccess, onError) */
    public io.reactivex.rxjava3.disposables.Disposable F(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return source.subscribe(onSuccess, onError);
    }

    /** The RxJava emitter under the renamed name. */
    static final class Emitter<T> implements r_2<T> {
        private final io.reactivex.rxjava3.core.SingleEmitter<T> emitter;

        Emitter(io.reactivex.rxjava3.core.SingleEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(T t) {
            emitter.onSuccess(t);
        }

        @Override
        public void onError(Throwable t) {
            emitter.onError(t);
        }

        @Override
        public void setDisposable(io.reactivex.rxjava3.disposables.Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(io.reactivex.rxjava3.functions.Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }
    }
}
