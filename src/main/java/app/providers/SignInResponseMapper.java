package app.providers;

/**
 * The sign-in response mapper that SignInResponseMapperFactory builds; it is built with no arguments.
 */
public class SignInResponseMapper {
}
