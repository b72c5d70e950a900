/*
 * Declares a suspending init that returns a flow of ExperienceInit values.
 */
package app.telemetry

import app.telemetry.model.ExperienceInit
import kotlinx.coroutines.flow.Flow

interface ExperienceInitSource {
	suspend fun init(): Flow<ExperienceInit>
}
