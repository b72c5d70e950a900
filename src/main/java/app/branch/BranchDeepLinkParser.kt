/*
 * Turns a Branch JSON payload into a BranchDeepLinkModel by copying known keys into a Builder.
 * Only keys present in the object are read; absent keys keep the Builder defaults of null strings,
 * clicked false and exists true. A JSONException is logged rather than rethrown, so the caller
 * still gets a model.
 */
package app.branch

import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import timber.log.Timber

class BranchDeepLinkParser : Converter<JSONObject, BranchDeepLinkModel> {

    override fun convert(branchRxResponse: JSONObject): BranchDeepLinkModel {

        val builder = BranchDeepLinkModel.Builder()

        try {
            // The Android-specific path key wins; the generic "$deeplink_path" is read only when
            // it is absent, so a payload holding both yields the Android value.
            if (branchRxResponse.has("\$android_deeplink_path")) {

                builder.setDeepLinkPath(branchRxResponse.getString("\$android_deeplink_path"))
            } else if (branchRxResponse.has("\$deeplink_path")) {

                builder.setDeepLinkPath(branchRxResponse.getString("\$deeplink_path"))
            }

            if (branchRxResponse.has("br_mmc")) {
                builder.setBrMmc(branchRxResponse.getString("br_mmc"))
            }

            if (branchRxResponse.has("+clicked_branch_link")) {
                // getBoolean throws JSONException for a value that is neither a boolean nor a
                // "true"/"false" string; the catch below then skips every key after this one.
                builder.setClickedBranchDeepLink(branchRxResponse.getBoolean("+clicked_branch_link"))
            }

            if (branchRxResponse.has("~referring_link")) {
                builder.setReferringLink(branchRxResponse.getString("~referring_link"))
            }

            if (branchRxResponse.has("\$canonical_url")) {
                builder.setCanonicalUrl(branchRxResponse.getString("\$canonical_url"))
            }

            if (branchRxResponse.has("cm_ven")) {
                builder.setCmVen(branchRxResponse.getString("cm_ven"))
            }
            if (branchRxResponse.has("cm_cat")) {
                builder.setCmCat(branchRxResponse.getString("cm_cat"))
            }
            if (branchRxResponse.has("cm_ite")) {
                builder.setCmIte(branchRxResponse.getString("cm_ite"))
            }
            if (branchRxResponse.has("cm_pla")) {
                builder.setCmPla(branchRxResponse.getString("cm_pla"))
            }
        } catch (e: JSONException) {
            // Returns a model holding only the fields read before the failure.
            Timber.e(e, "unable to parse Json")
        }

        return builder.build()
    }
}
