package tracking;

import com.evtetra.models.bo.authentication.UserDataBO;

/**
 * Reports a newly set-up account with the customer's details.
 */
public interface SetupTracker {

    void track(UserDataBO userData);
}
