// Stands in for RxJava 3's Observable under the renamed package rt0 (subscribed with the renamed
// rt0.o_2 Observer); every operator hands on to io.reactivex.rxjava3.core.Observable.
package rt0;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

public abstract class Observable<T> implements ObservableSource<T> {

    protected abstract void subscribeActual(o_2<? super T> observer);

    @Override
    public final void subscribe(Observer<? super T> observer) {
        subscribeActual(new o_2<T>() {
            @Override
            public void a(io.reactivex.rxjava3.disposables.Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    /** Presents a real Observable (or any ObservableSource) under this name. */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> a(ObservableSource<T> source) {
        if (source instanceof Observable) {
            return (Observable<T>) source;
        }
        return new Observable<T>() {
            @Override
            protected void subscribeActual(o_2<? super T> observer) {
                source.subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.a(d);
                    }

                    @Override
                    public void onNext(T value) {
                        observer.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
            }
        };
    }

    private io.reactivex.rxjava3.core.Observable<T> rx() {
        return io.reactivex.rxjava3.core.Observable.wrap(this);
    }

    /** filter */
    public Observable<T> J(Predicate<? super T> predicate) {
        return a(rx().filter(predicate));
    }

    /** observeOn */
    public Observable<T> n(Scheduler scheduler) {
        return a(rx().observeOn(scheduler));
    }

    /** subscribe(onNext) */
    public io.reactivex.rxjava3.disposables.Disposable y0(Consumer<? super T> onNext) {
        return rx().subscribe(onNext);
    }

    /** subscribe(onNext, onError) */
    public io.reactivex.rxjava3.disposables.Disposable z0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return rx().subscribe(onNext, onError);
    }
}
