package host

/**
 * What a model binder is attached to.
 */
interface BindingHost
