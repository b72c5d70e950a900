/*
 * The single callback that RepeatingCallback invokes on each repeat.
 */
package app.handler;

public interface Ticker {
    void onTick();
}
