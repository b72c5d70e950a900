/*
 * Stores one experience value per mbox name in SharedPreferences, using the mbox name itself as
 * the key.
 */
package app.abtest

import android.content.SharedPreferences
import com.evtetra.common.di.ApplicationScope
import experiments.ExperienceValueStorage

@ApplicationScope
class WelteRenValueStorage(
    private val preferences: SharedPreferences
) : ExperienceValueStorage {

    companion object {}

    override fun save(mboxName: String, experienceValue: String?) {
        preferences.edit()
            .putString(mboxName, experienceValue)
            .apply()
    }
    override fun isVariantA(mboxName: String): Boolean {
        // The match is exact and case-sensitive; a missing key yields null and so false.
        return get(mboxName) == "VARIANT A"
    }
    override fun get(mboxName: String): String? {
        return preferences.getString(mboxName, null)
    }
}
