package preconditions;

/**
 * Handles the web services' 412 answer (the cart changed since it was read), shared by the API
 * decorators that deal with failed preconditions.
 */
public class PreconditionsFailedErrorHandlerDecorator {
}
