package handlers;

/**
 * The handler that DefaultHandlerFactory provides; it is built with no arguments.
 */
public class DefaultHandler {
}
