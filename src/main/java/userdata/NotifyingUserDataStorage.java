/*
 * Wraps a user-data storage so that each put is also published to an update publisher. get and
 * reset go straight to the wrapped storage, and reset publishes nothing.
 */
package userdata;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import subjects.UpdatePublisher;

public class NotifyingUserDataStorage implements Storage<UserDataBO> {

    private final Storage<UserDataBO> delegate;
    private final UpdatePublisher<UserDataBO> updates;

    public NotifyingUserDataStorage(Storage<UserDataBO> delegate, UpdatePublisher<UserDataBO> updates) {
        this.delegate = delegate;
        this.updates = updates;
    }

    @Override
    public UserDataBO get() {
        return delegate.get();
    }

    @Override
    public void put(UserDataBO item) {
        delegate.put(item);
        // Runs only after the delegate write returns, so if put throws, no update is published.
        updates.onNext(item);
    }

    @Override
    public void reset() {
        delegate.reset();
    }
}
