/*
 * Lets a holder check whether something is open and close it.
 */
package client.state

public interface CallState {
    public val isOpen: Boolean

    public fun close()
}
