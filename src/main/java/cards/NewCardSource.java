package cards;

/**
 * The new card the customer enters.
 */
public interface NewCardSource extends CardSource {
}
