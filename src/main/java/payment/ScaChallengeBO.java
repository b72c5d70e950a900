package payment;

/**
 * The strong customer authentication challenge a payment asks for.
 */
public class ScaChallengeBO {
}
