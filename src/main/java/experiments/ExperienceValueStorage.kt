package experiments

/**
 * Keeps the experience value (variant) received for each mbox.
 */
interface ExperienceValueStorage {
    fun save(mboxName: String, experienceValue: String?)

    fun isVariantA(mboxName: String): Boolean

    fun get(mboxName: String): String?
}
