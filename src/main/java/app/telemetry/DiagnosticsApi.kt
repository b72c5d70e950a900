/*
 * Declares one suspending call that reports a diagnostic with its call stack, defaulting severity
 * to ERROR and leaving session, campaign and extra fields optional.
 */
package app.telemetry

import app.telemetry.model.DiagnosticMessage
import app.telemetry.model.DiagnosticSeverity

interface DiagnosticsApi {
	suspend fun postDiagnostics(
		message: DiagnosticMessage, callStack: String,
		severity: DiagnosticSeverity = DiagnosticSeverity.ERROR,
		sessionId: String? = null,
		campaignId: String? = null,
		additionalInfo: Map<String, String>? = null)
}
