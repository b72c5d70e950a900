package app.util.pool

/**
 * Simple (non-synchronized) implementation of a [Pool].
 *
 * @constructor Creates a new instance.
 *
 * @param maxPoolSize The max pool size.
 * @throws IllegalArgumentException If the `maxPoolSize` is less than or equal to `0`.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

  /**
   * Slots 0 until size hold pooled instances and the rest stay null. The last slot filled is the
   * first acquired.
   */
  private val pool: Array<Any?>
  private var size: Int = 0

  init {
    require(maxPoolSize > 0) { "The max pool size must be > 0" }
    pool = arrayOfNulls(maxPoolSize)
  }

  /**
   * Identity check, linear in size. Throws on a duplicate and returns false when full, leaving the
   * instance unpooled.
   */
  override fun release(instance: T): Boolean {
    if (containsInstance(instance)) {
      throw IllegalStateException("Already in the pool!")
    }
    if (size < pool.size) {
      pool[size] = instance
      size++
      return true
    }
    return false
  }

  /**
   * Checks whether a pool contains a given instance.
   *
   * @param instance The instance to check.
   * @return True if the pool contains the instance.
   */
  private fun containsInstance(instance: T): Boolean {
    for (i in 0 until size) {
      if (pool[i] === instance) {
        return true
      }
    }
    return false
  }

  @Suppress("UNCHECKED_CAST")
  override fun acquire(): T? =
    if (size > 0) {
      val lastPooledIndex = size - 1
      val instance = pool[lastPooledIndex] as T
      // Clearing the slot keeps the pool from holding a reference to an instance it handed out.
      pool[lastPooledIndex] = null
      size--
      instance
    } else null
}
