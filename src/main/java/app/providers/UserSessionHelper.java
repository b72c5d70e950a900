package app.providers;

/**
 * The session helper that UserSessionHelperFactory builds; it is built with no arguments.
 */
public class UserSessionHelper {
}
