package app.providers;

/**
 * The sign-in request mapper that SignInRequestMapperFactory builds; it is built with no arguments.
 */
public class SignInRequestMapper {
}
