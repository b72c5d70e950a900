package signin;

/**
 * Signs the customer in.
 */
public interface SignInService {
}
