package errorcodes;

/**
 * The cart service's error codes that the app tells apart.
 */
public class ErrorCodes {
}
