package app.util.pool

/**
 * A pool of reusable instances.
 */
interface Pool<T : Any> {

  /** Hands back a pooled instance, or null when the pool is empty. */
  fun acquire(): T?

  /** Puts an instance into the pool; false when the pool is full. */
  fun release(instance: T): Boolean
}
