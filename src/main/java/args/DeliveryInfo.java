package args;

/**
 * Reads which error dialog its arguments ask for.
 */
public class DeliveryInfo extends DialogTypeReader {
}
