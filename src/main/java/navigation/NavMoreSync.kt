package navigation

/**
 * Syncs the NAV_MORE_ANDROID A/B experience and answers the stored value.
 */
interface NavMoreSync {
    fun getNavMoreValue(): String

    fun syncExperiences()
}
