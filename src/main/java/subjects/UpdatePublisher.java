package subjects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Hands each published value to whoever follows the updates at that moment.
 */
public class UpdatePublisher<T> {

    private final PublishSubject<T> subject = PublishSubject.create();

    public void onNext(T item) {
        subject.onNext(item);
    }

    public Observable<T> updates() {
        return subject;
    }
}
