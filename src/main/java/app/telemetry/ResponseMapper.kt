package app.telemetry

import app.telemetry.model.BranchDiagnostics
import app.telemetry.model.BranchEvent
import app.telemetry.model.DiagnosticRequest
import app.telemetry.model.EventRequest
import app.telemetry.model.ExperienceInit
import app.telemetry.model.ExperienceResponse
import app.telemetry.model.ExperienceView
import app.telemetry.model.InitResponse

/**
 * Turns telemetry request and response models into the Branch and experience models.
 */
interface ResponseMapper {
	fun mapEventRequest(eventRequestModel: EventRequest): BranchEvent

	fun mapDiagnosticRequest(diagnosticRequestModel: DiagnosticRequest): BranchDiagnostics

	fun mapInitResponse(initResponse: InitResponse)
		: ExperienceInit

    fun mapExperienceResponse(experienceResponse: ExperienceResponse)
		: ExperienceView
}
