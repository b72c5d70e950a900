package cards;

/**
 * The Instasave card offer.
 */
public interface InstasaveCardSource extends CardSource {
}
