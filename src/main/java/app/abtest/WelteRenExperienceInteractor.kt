package app.abtest

import com.evtetra.models.dto.WelteRenExperienceDto
import experiments.AdobeTargetExperience
import rt0.q_2

/**
 * getExperience returns the raw DTO for one mbox, while the batch and suspend calls return mapped
 * experiences.
 */
interface WelteRenExperienceInteractor {
    fun getExperience(marketingBoxName: String): q_2<WelteRenExperienceDto>

    fun getExperiences(vararg marketingBoxNames: String): q_2<List<AdobeTargetExperience>>

    fun prefetchExperiences(vararg marketingBoxNames: String)

    suspend fun retrieveLocationsContentSuspend(marketingBoxNames: Array<String>): List<AdobeTargetExperience>
}
