package app.abtest

import adobe.ExperienceSubscriber
import com.evtetra.models.dto.WelteRenExperienceDto
import rt0.r_2

/**
 * Every response is parsed against the one mbox name this subscriber was created with.
 */
class SingleExperienceSubscriber(
    emitter: r_2<WelteRenExperienceDto>,
    private val marketingBoxName: String,
    private val experienceParser: WelteRenExperienceParser
) : ExperienceSubscriber<WelteRenExperienceDto>(emitter) {

    override fun parseContent(content: String): WelteRenExperienceDto {
        return experienceParser.parseExperience(marketingBoxName, content)
    }
}
