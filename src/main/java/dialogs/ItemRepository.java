package dialogs;

import android.os.Bundle;

/**
 * Carries the results of the dialogs' buttons to whoever listens.
 */
public class ItemRepository extends app.dialogs.ItemRepository {

    public io.reactivex.rxjava3.subjects.PublishSubject<Bundle> getSubject() {
        return getResultSubject();
    }
}
