/*
 * Signals use of a closed client, with an optional underlying cause.
 */
package client.engine

internal class ClientAlreadyClosedException(
    override val cause: Throwable? = null
) : IllegalStateException("Client already closed")
