/*
 * Holds one deep link's values as read-only properties, built either directly or through Builder.
 * The parser and the storage in this package each fill a Builder field by field and then call
 * build(). Each setter only assigns its value and returns the same Builder, so calls chain in any
 * order and a repeated setter call overwrites the earlier value.
 */
package app.branch

/**
 * Builder-pattern model responsible to carry deep-link data.
 */
class BranchDeepLinkModel(
    val deepLinkPath: String?,
    val canonicalUrl: String?,
    val brMmc: String?,
    val cmVen: String?,
    val cmCat: String?,
    val cmPla: String?,
    val cmIte: String?,
    val referringLink: String?,
    val clickedBranchDeepLink: Boolean,
    val exists: Boolean
) {
    /**
     * Passes the builder's ten values by position into the primary constructor, so this argument
     * order must match the property order above; swapping two String arguments would still compile
     * but mix up the fields.
     */
    private constructor(builder: Builder) :
        this(
            builder.deepLinkPath,
            builder.canonicalUrl,
            builder.brMmc,
            builder.cmVen,
            builder.cmCat,
            builder.cmPla,
            builder.cmIte,
            builder.referringLink,
            builder.clickedBranchDeepLink,
            builder.exists
        )

    class Builder {
        internal var deepLinkPath: String? = null
        internal var canonicalUrl: String? = null
        internal var brMmc: String? = null
        internal var cmVen: String? = null
        internal var cmCat: String? = null
        internal var cmPla: String? = null
        internal var cmIte: String? = null
        internal var referringLink: String? = null
        internal var clickedBranchDeepLink = false
        // Starts as true, so a model built without setExists reports that a link exists; the
        // parser never calls setExists, while the storage's get() passes the saved flag, which
        // falls back to false when none was saved.
        internal var exists = true

        fun setDeepLinkPath(deepLinkPath: String?): Builder {
            this.deepLinkPath = deepLinkPath
            return this
        }

        fun setCanonicalUrl(canonicalUrl: String?): Builder {
            this.canonicalUrl = canonicalUrl
            return this
        }

        fun setBrMmc(brMmc: String?): Builder {
            this.brMmc = brMmc
            return this
        }

        fun setCmVen(cmVen: String?): Builder {
            this.cmVen = cmVen
            return this
        }

        fun setCmCat(cmCat: String?): Builder {
            this.cmCat = cmCat
            return this
        }

        fun setCmPla(cmPla: String?): Builder {
            this.cmPla = cmPla
            return this
        }

        fun setCmIte(cmIte: String?): Builder {
            this.cmIte = cmIte
            return this
        }

        fun setReferringLink(referringLink: String?): Builder {
            this.referringLink = referringLink
            return this
        }

        fun setClickedBranchDeepLink(clickedBranchDeepLink: Boolean): Builder {
            this.clickedBranchDeepLink = clickedBranchDeepLink
            return this
        }

        fun setExists(exists: Boolean): Builder {
            this.exists = exists
            return this
        }

        // Reads the builder's values at call time; the builder stays usable, and calling build()
        // again after more setter calls gives a separate model.
        fun build(): BranchDeepLinkModel {
            return BranchDeepLinkModel(this)
        }
    }

}
