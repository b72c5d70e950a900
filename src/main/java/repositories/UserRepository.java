package repositories;

import com.evtetra.models.bo.userdata.UserBO;

import rt0.q_2;

/**
 * Reads a customer from the customer service.
 */
public interface UserRepository {

    q_2<UserBO> getUser(String profileId);
}
