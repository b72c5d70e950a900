package reactive;

/**
 * A piece of work a subscription holds until it is unsubscribed.
 */
public interface Disposable {
}
