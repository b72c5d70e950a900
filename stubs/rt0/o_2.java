// Stands in for RxJava 3's Observer under the renamed name rt0.o_2 (a = onSubscribe); rt0.Observable hands it on.
package rt0;

public interface o_2<T> {
    /** onSubscribe */
    void a(io.reactivex.rxjava3.disposables.Disposable disposable);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
