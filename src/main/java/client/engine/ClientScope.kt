package client.engine

import kotlinx.coroutines.CoroutineScope
import java.io.Closeable

/**
 * An HTTP client engine: the coroutine scope its calls run in, closed with the client.
 */
public interface ClientScope : CoroutineScope, Closeable
