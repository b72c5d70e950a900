package cards;

/**
 * The cross-sell card offer.
 */
public interface CrossSellCardSource extends CardSource {
}
