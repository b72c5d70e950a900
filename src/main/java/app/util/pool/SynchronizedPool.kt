package app.util.pool

/**
 *
 * Synchronized (thread-safe) implementation of a [Pool].
 *
 * @constructor Creates a new instance.
 *
 *
 * @param maxPoolSize The max pool size.
 *
 * @throws IllegalArgumentException If the `maxPoolSize` is less than or equal to `0`.
 */

open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

  /**
   * Private lock, so code outside cannot synchronize on it. Each release runs its duplicate check
   * and insert as one step.
   */
  private val lock = Any()

  override fun release(instance: T): Boolean =
    synchronized(lock) { super.release(instance) }

  override fun acquire(): T? =
    synchronized(lock) { super.acquire() }

}
