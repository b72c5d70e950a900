/*
 * Checks NotifyingUserDataStorage, which wraps a Storage and an UpdatePublisher. A put is expected
 * to publish the user, and a reset to clear the storage without publishing.
 */
package userdata;

import static org.junit.Assert.assertEquals;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.Collections;

import org.junit.Test;

import subjects.UpdatePublisher;

public class NotifyingUserDataStorageTest {

    @Test
    public void aStoredUserIsPublishedAfterItIsKeptAndAResetIsNot() {
        // A one-element array lets the anonymous Storage change the value it holds.
        UserDataBO[] held = new UserDataBO[1];
        Storage<UserDataBO> memory = new Storage<UserDataBO>() {
            @Override
            public UserDataBO get() {
                return held[0];
            }

            @Override
            public void put(UserDataBO item) {
                held[0] = item;
            }

            @Override
            public void reset() {
                held[0] = null;
            }
        };
        UpdatePublisher<UserDataBO> updates = new UpdatePublisher<>();
        // Subscribing before put lets the observer catch the publish.
        TestObserver<UserDataBO> followed = updates.updates().test();
        NotifyingUserDataStorage storage = new NotifyingUserDataStorage(memory, updates);
        UserDataBO user = new UserDataBO(Collections.singletonMap("email", "a@b.example"));

        storage.put(user);
        storage.reset();

        // Exactly one value is expected, so the reset published nothing.
        followed.assertValues(user);
        // The reset reached the wrapped memory.
        assertEquals(null, storage.get());
    }
}
