/*
 * Callback contract for receiving items, a failure or completion.
 */
package reactive;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);
    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
