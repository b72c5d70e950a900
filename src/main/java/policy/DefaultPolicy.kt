package policy

/**
 * The policy that applies when no other is given.
 */
object DefaultPolicy
