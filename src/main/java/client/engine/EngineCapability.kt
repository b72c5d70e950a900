/*
 * Marker interface with no members, typed by T, used as a key in the capabilities map.
 */
package client.engine

public interface EngineCapability<T>
