/*
 * Turns a pair of an mbox name and an experience DTO into an AdobeTargetExperience by copying the
 * DTO's fields across.
 */
package mappers

import com.evtetra.models.dto.WelteRenExperienceDto
import experiments.AdobeTargetExperience

class AdobeTargetExperienceMapper {

    fun map(input: Pair<String, WelteRenExperienceDto>): AdobeTargetExperience {
        val (mboxName, experience) = input
        // The experience name fills two of the arguments.
        return AdobeTargetExperience(
            mboxName, experience.name, experience.name, experience.vehicle, experience.placement, experience.item
        )
    }
}
