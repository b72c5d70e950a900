/*
 * Accumulates one mapped experience per requested mbox. Each parseContent call adds the next
 * experience and returns a copy of all gathered so far. isComplete turns true once the two counts
 * match.
 */
package app.abtest

import adobe.ExperienceSubscriber
import experiments.AdobeTargetExperience
import mappers.AdobeTargetExperienceMapper
import io.reactivex.rxjava3.core.SingleEmitter

class ExperienceBatchSubscriber(
    emitter: SingleEmitter<List<AdobeTargetExperience>>,
    private val mboxes: List<String>,
    private val experienceParser: WelteRenExperienceParser
) : ExperienceSubscriber<List<AdobeTargetExperience>>(emitter) {

    private val experienceMapper = AdobeTargetExperienceMapper()
    private val experiences = mutableListOf<AdobeTargetExperience>()

    override fun isComplete(): Boolean {
        return experiences.size == mboxes.size
    }

    override fun parseContent(content: String): List<AdobeTargetExperience> {
        // The current list size picks the name, so content must arrive in mbox order; a call past
        // the last mbox throws IndexOutOfBoundsException.
        val mbox = mboxes[experiences.size]
        val experienceDto = experienceParser.parseExperience(mbox, content)
        val experience = experienceMapper.map(mbox to experienceDto)
        experiences.add(experience)
        return experiences.toList()
    }
}
