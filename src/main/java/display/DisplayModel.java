package display;

/**
 * What the cart screen displays.
 */
public interface DisplayModel {
}
