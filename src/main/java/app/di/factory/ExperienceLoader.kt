package app.di.factory

/**
 * Loads A/B test experiences into storage.
 */
interface ExperienceLoader {
    /**
     * Returns nothing, so callers cannot observe completion or failure here.
     */
    fun loadExperiences()
}
