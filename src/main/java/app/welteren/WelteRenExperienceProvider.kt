package app.welteren

import androidx.lifecycle.LiveData

/**
 * The home page's Adobe Target experiences: the stored sample and home-page values, and the sample
 * value as it changes.
 */
interface WelteRenExperienceProvider {
    fun sampleExperience(): String?

    fun liveExperience(): LiveData<String?>

    fun homepageExperience(): String?
}
