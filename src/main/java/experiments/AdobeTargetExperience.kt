package experiments

/**
 * The experience one mbox answered with: its variant, and the experience name that is stored.
 */
data class AdobeTargetExperience(
    val mboxName: String,
    val variant: String?,
    val experienceName: String?,
)
