package experiments

/**
 * The experience one mbox answered with: its variant, and the experience name that is stored;
 * a link experience also says where it sits (vehicle, placement, item).
 */
data class AdobeTargetExperience(
    val mboxName: String,
    val variant: String?,
    val experienceName: String?,
    val vehicle: String? = null,
    val placement: String? = null,
    val item: String? = null,
)
