package email;

/**
 * The email analytics events.
 */
public interface EmailEvents {
}
