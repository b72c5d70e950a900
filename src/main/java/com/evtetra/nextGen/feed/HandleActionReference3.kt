/*
 * Wraps a receiver as a one-argument function that passes each UiAction to handle on that
 * receiver; the receiver must be an ActionHandler, or invoke throws ClassCastException.
 */
package com.evtetra.nextGen.feed

import com.evtetra.integratedexperience.ui.actions.UiAction
import com.evtetra.nextGen.common.ActionHandler
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleActionReference3(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ActionHandler::class.java, "handle", "handle(Lcom/evtetra/integratedexperience/ui/actions/UiAction;)V", 0),
    Function1<UiAction, Any?> {
    override fun invoke(p0: UiAction) {
        (this.receiver as ActionHandler).handle(p0)
    }
}
