package app.telemetry

/**
 * Only sync suspends, and every other lifecycle and tracking call returns immediately.
 */
interface ExperienceSession {
	/**
	 * Synchronize telemetry events with telemetry api.
	 */
	suspend fun sync()

	/**
	 * Track a screen view event with the given ID and name.
	 *
	 * @param id Unique identifier for the screen being tracked
	 * @param name Human-readable name of the screen for analytics purposes
	 */
	fun trackScreen(id: String, name: String)

	/**
	 * Sets the new page instance guid.
	 */
	fun startPage(sessionId: String, pageId: String, pageInstanceGuid: String)

	fun endSession()

	fun setPageInit(pageInit: Long)

	fun pause()

	fun resume()

	fun start()

	fun stop()

	fun flush()
	fun clearCache()

	fun refresh()
}
