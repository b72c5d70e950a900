package state

/**
 * The state a screen starts in.
 */
object DefaultState
