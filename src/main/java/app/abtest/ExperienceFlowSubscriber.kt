/*
 * Builds the same running list of experiences as the batch subscriber, but its base class receives
 * a MutableSharedFlow of Result rather than an Rx emitter; isComplete holds once every mbox has an
 * entry.
 */
package app.abtest

import adobe.ExperiencesSubscriber
import experiments.AdobeTargetExperience
import kotlinx.coroutines.flow.MutableSharedFlow
import mappers.AdobeTargetExperienceMapper

class ExperienceFlowSubscriber(
    private val mboxes: List<String>,
    private val experienceParser: WelteRenExperienceParser,
    flow: MutableSharedFlow<Result<List<AdobeTargetExperience>>>,
) : ExperiencesSubscriber<List<AdobeTargetExperience>>(flow) {

    private val experienceMapper = AdobeTargetExperienceMapper()
    private val experiences: MutableList<AdobeTargetExperience> = mutableListOf()

    override fun isComplete(): Boolean {
        return experiences.size == mboxes.size
    }

    override fun parseContent(content: String): List<AdobeTargetExperience> {
        // Entry N of mboxes names the Nth content received, e.g. with [A, B] the second call
        // parses under B; a third call throws IndexOutOfBoundsException.
        val mbox = mboxes[experiences.size]
        val experienceDto = experienceParser.parseExperience(mbox, content)
        val experience = experienceMapper.map(mbox to experienceDto)
        experiences.add(experience)
        return experiences.toList()
    }
}
