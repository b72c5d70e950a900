package exceptions;

/**
 * Handles an error that a screen did not handle itself.
 */
public interface ExceptionHandler {

    /**
     * Returns true when the error was handled here.
     */
    boolean handle(Throwable throwable);
}
