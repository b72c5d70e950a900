package domain;

/**
 * The customer's authentication, as the domain sees it.
 */
public interface AuthenticationInterface {
}
