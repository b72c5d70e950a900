/*
 * Declares the ways to fetch experiences: Rx Singles for one mbox or a batch, a prefetch that
 * returns nothing, and a suspending batch fetch of mapped experiences.
 */
package app.abtest

import com.evtetra.models.dto.WelteRenExperienceDto
import experiments.AdobeTargetExperience
import io.reactivex.rxjava3.core.Single

interface WelteRenExperienceInteractor {
    fun getExperience(marketingBoxName: String): Single<WelteRenExperienceDto>

    fun getExperiences(vararg marketingBoxNames: String): Single<List<AdobeTargetExperience>>

    fun prefetchExperiences(vararg marketingBoxNames: String)

    suspend fun retrieveLocationsContentSuspend(marketingBoxNames: Array<String>): List<AdobeTargetExperience>
}
