/*
 * An event with one loading flag, built only through create() because the constructor is private.
 */
package app.checkout.events;

public final class LoadingEvent {
    public final boolean loading;

    private LoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public static LoadingEvent create(boolean loading) {
        return new LoadingEvent(loading);
    }
}
