package handlers;

/**
 * The handler that FallbackHandlerFactory provides; it is built with no arguments.
 */
public class FallbackHandler {
}
