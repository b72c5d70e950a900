package signin;

/**
 * The signed-in customer's profile.
 */
public interface UserProfileProvider {
}
