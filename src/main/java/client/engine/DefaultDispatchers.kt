package client.engine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Delegates to Dispatchers.Default on every call and keeps no cached value here.
 */
public fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
