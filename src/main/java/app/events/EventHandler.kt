/*
 * Handler contract with two boolean-returning methods that each take an Event.
 */
package app.events

import app.base.BaseHandler

interface EventHandler : BaseHandler {
    fun handleEvent(event : Event) : Boolean
    fun consumeEvent(event : Event) : Boolean
}
