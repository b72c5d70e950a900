/*
 * Declares suspending calls that post telemetry events, either as a batch of BranchEvent or one at
 * a time with session, parent and token, and post a catalog item's status, plus a plain call that
 * records which event hashes were sent.
 */
package app.telemetry

import app.telemetry.model.BranchEvent
import app.telemetry.model.EventMetadata
import app.telemetry.model.ObjectData
import app.telemetry.model.TelemetryEvent

interface EventApi {
	suspend fun postEvents(eventRequests: List<BranchEvent>)

	suspend fun postEvent(
		event: TelemetryEvent,
		sessionId: String,
		parentGuid: String,
		token: String,
		timeStamp: Long? = null,
		pageInstanceGuid: String = "",
		objectDataModel: ObjectData? = null,
		extraMetadata: List<EventMetadata> = emptyList(),
		attributes: List<EventMetadata> = emptyList()
	)

	suspend fun postCatalogItemStatus(layoutId: String, catalogItemId: String, status: Boolean)

	fun markEventsSent(sentEventHashes: Set<String>)
}
