package client.savedcall

import io.ktor.http.content.OutgoingContent

/**
 * Unable to send the request content.
 */
public class ContentWriteException(content: OutgoingContent) : IllegalStateException(
    "Failed to write body: ${content::class}"
)
