package app.base

/**
 * The base of the app's handlers.
 */
interface BaseHandler
