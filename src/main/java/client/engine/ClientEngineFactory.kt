/*
 * Contract for making a ClientScope from a configuration block applied to an EngineConfig subtype
 * T.
 */
package client.engine

public interface ClientEngineFactory<T : EngineConfig> {
    public fun create(block: T.() -> Unit): ClientScope
}
