/*
 * Saves one BranchDeepLinkModel in shared preferences, one key per property, and rebuilds it on
 * read. put() writes every property of a non-null model, and get() reads each back through a fresh
 * Builder, using null for missing strings and false for missing flags. reset() writes null to each
 * string key and false to both flags.
 */
package app.branch

import com.evtetra.common.di.ApplicationScope
import com.evtetra.common.sharedprefs.SharedPreferencesProvider
import com.evtetra.common.storages.Storage

@ApplicationScope
class BranchDeepLinkStorage(
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : Storage<BranchDeepLinkModel> {

    /**
     * Preference key names; renaming one makes values saved under the old name invisible to get(),
     * which would then return the fallback value for that property.
     */
    companion object {
        private const val BRANCH_DEEP_LINK_PATH_KEY = "branch_deep_link_path_key"
        private const val BRANCH_DEEP_LINK_CM_MMC_TAG_KEY = "branch_deep_link_cm_mmc_tag_key"
        private const val BRANCH_DEEP_LINK_REFERRING_LINK = "branch_deep_link_referring_link"
        private const val BRANCH_DEEP_LINK_CLICKED_KEY = "branch_deep_link_clicked_key"
        private const val BRANCH_DEEP_LINK_EXISTS = "branch_deep_link_exists"
        private const val BRANCH_DEEP_LINK_CANONICAL_URL = "branch_deep_link_canonical_url"
        private const val BRANCH_DEEP_LINK_CM_VEN = "branch_deep_link_cm_ven"
        private const val BRANCH_DEEP_LINK_CM_CAT = "branch_deep_link_cm_cat"
        private const val BRANCH_DEEP_LINK_CM_ITE = "branch_deep_link_cm_ite"
        private const val BRANCH_DEEP_LINK_CM_PLA = "branch_deep_link_cm_pla"
    }

    override fun get(): BranchDeepLinkModel {

        val model = BranchDeepLinkModel.Builder()

        model.setDeepLinkPath(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_PATH_KEY, null))
        model.setBrMmc(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_CM_MMC_TAG_KEY, null))
        model.setReferringLink(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_REFERRING_LINK, null))
        model.setClickedBranchDeepLink(sharedPreferencesProvider.getBoolean(BRANCH_DEEP_LINK_CLICKED_KEY, false))
        // Falls back to false, so when nothing was ever saved the returned model says no link
        // exists, even though the Builder's own default for exists is true.
        model.setExists(sharedPreferencesProvider.getBoolean(BRANCH_DEEP_LINK_EXISTS, false))
        model.setCanonicalUrl(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_CANONICAL_URL, null))
        model.setCmVen(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_CM_VEN, null))
        model.setCmCat(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_CM_CAT, null))
        model.setCmIte(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_CM_ITE, null))
        model.setCmPla(sharedPreferencesProvider.getString(BRANCH_DEEP_LINK_CM_PLA, null))

        return model.build()
    }

    override fun put(branchDeepLinkModel: BranchDeepLinkModel?) {
        // A null model is ignored and leaves earlier saved values in place; a non-null model
        // overwrites all ten keys, passing null for any string property it lacks, so no value from
        // an earlier link survives.
        branchDeepLinkModel?.run {

            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_PATH_KEY, this.deepLinkPath)
            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_MMC_TAG_KEY, this.brMmc)
            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_REFERRING_LINK, this.referringLink)
            sharedPreferencesProvider.putBoolean(BRANCH_DEEP_LINK_CLICKED_KEY, this.clickedBranchDeepLink)
            sharedPreferencesProvider.putBoolean(BRANCH_DEEP_LINK_EXISTS, this.exists)
            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CANONICAL_URL, this.canonicalUrl)
            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_VEN, this.cmVen)
            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_CAT, this.cmCat)
            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_ITE, this.cmIte)
            sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_PLA, this.cmPla)
        }
    }

    /**
     * Writes null for each string and false for both flags, the same values get() uses as
     * fallbacks for missing keys; afterwards get() reports exists as false and clicked as false.
     */
    override fun reset() {

        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_PATH_KEY, null)
        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_MMC_TAG_KEY, null)
        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_REFERRING_LINK, null)
        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CANONICAL_URL, null)
        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_VEN, null)
        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_CAT, null)
        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_ITE, null)
        sharedPreferencesProvider.putString(BRANCH_DEEP_LINK_CM_PLA, null)
        sharedPreferencesProvider.putBoolean(BRANCH_DEEP_LINK_CLICKED_KEY, false)
        sharedPreferencesProvider.putBoolean(BRANCH_DEEP_LINK_EXISTS, false)
    }
}
