package signin;

/**
 * Signs the customer in.
 */
public interface SignInService {

    /** Whether accounts are signed in through the customer identity service. */
    boolean isEnabled();
}
