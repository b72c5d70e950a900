package app.di.instance

/**
 * The instance SingletonFactory hands out, a new one on every get().
 */
class ProvidedInstance
