package repositories;

import com.evtetra.models.bo.userdata.UserBO;

import io.reactivex.rxjava3.core.Single;

/**
 * Reads a customer from the customer service.
 */
public interface UserRepository {

    Single<UserBO> getUser(String profileId);
}
