/*
 * Declares the injection entry point for CompositeFirebaseMessagingService and a Builder, based on
 * SubcomponentBuilder, that creates this component.
 */
package pushinjection

import com.evtetra.common.di.SubcomponentBuilder
import com.evtetra.pushlib.service.CompositeFirebaseMessagingService

interface PushReceiverServiceComponent {

    fun inject(service: CompositeFirebaseMessagingService)

    interface Builder : SubcomponentBuilder<PushReceiverServiceComponent>
}
