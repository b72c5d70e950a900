/*
 * Parses the content for a single mbox straight into its DTO, always under the fixed
 * marketingBoxName, with no mapping and no accumulated state.
 */
package app.abtest

import adobe.ExperienceSubscriber
import com.evtetra.models.dto.WelteRenExperienceDto
import io.reactivex.rxjava3.core.SingleEmitter

class SingleExperienceSubscriber(
    emitter: SingleEmitter<WelteRenExperienceDto>,
    private val marketingBoxName: String,
    private val experienceParser: WelteRenExperienceParser
) : ExperienceSubscriber<WelteRenExperienceDto>(emitter) {

    override fun parseContent(content: String): WelteRenExperienceDto {
        return experienceParser.parseExperience(marketingBoxName, content)
    }
}
