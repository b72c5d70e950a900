package app.dialogs;

import android.os.Bundle;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Carries the results of the dialogs' buttons to whoever listens.
 */
public class ItemRepository {

    private final PublishSubject<Bundle> resultSubject = PublishSubject.create();

    public PublishSubject<Bundle> getResultSubject() {
        return resultSubject;
    }
}
