/*
 * Module layout that fills a header card from a ComponentModel: a title, one description line and
 * an optional image. setUpLayout stores the Glide wrapper and binds the card views before
 * bindModel runs. bindModel shows or hides each part, passes text through the HTML converter and
 * loads the image with the smallest ratio. clearViews stops the image and empties the texts.
 */
package com.evtetra.cms.modules.modules.frameworkmodule.modules

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.evtetra.cms.GlideWrapper
import com.evtetra.cms.modules.layout.ModuleLayout
import ql.HeaderComponentModuleBinding
import rn.ComponentModel
import sn.ImageModel
import t50.HtmlTextConverter
import u50.configureView

class HeaderComponentModuleLayout constructor(context: Context, attrs: AttributeSet?) :
    ModuleLayout<HeaderComponentModuleBinding>(context, attrs) {

    /**
     * Set by the caller, not by setUpLayout; while it is null, bindModel sets the title and
     * description text to null.
     */
    var htmlTextConverter: HtmlTextConverter? = null
    var glideWrapper: GlideWrapper? = null

    override fun bindViews() {
        setStackableCardView(viewBinding.innerCard)
        setPaddingContainer(viewBinding.containerForPadding)
    }

    fun bindModel(model: ComponentModel) {
        with(viewBinding) {
            headerTextLayout.configureView()
            if (model.title.isNullOrEmpty()) {
                txtTitleOfHeaderComponent.visibility = GONE
            } else {
                txtTitleOfHeaderComponent.visibility = VISIBLE
                txtTitleOfHeaderComponent.text = htmlTextConverter?.convert(model.title)
                ViewCompat.setAccessibilityHeading(txtTitleOfHeaderComponent, true)
            }
            // Shows the subtitle when present, else the description; the view hides only when both
            // are null or empty.
            if (model.subtitle.isNullOrEmpty() && model.description.isNullOrEmpty()) {
                txtDescriptionOfHeaderComponent.visibility = GONE
            } else {
                txtDescriptionOfHeaderComponent.visibility = VISIBLE
                if (model.subtitle.isNullOrEmpty()) {
                    txtDescriptionOfHeaderComponent.text = htmlTextConverter?.convert(model.description)
                } else {
                    txtDescriptionOfHeaderComponent.text = htmlTextConverter?.convert(model.subtitle)
                }
            }
            // Only runs when at least one image exists; otherwise the image container is
            // hidden.
            findSmallest(model.images)?.let { image ->
                ccImageOfHeaderComponent.apply {
                    componentImageContainer.visibility = VISIBLE
                    componentImageContainer.heightInPercent = 1 / image.ratio
                    // If the wrapper or its request manager is null, no load starts, but the
                    // container stays visible.
                    glideWrapper?.requestManager?.load(image.url)
                        ?.into(componentImageView)
                    componentImageView.contentDescription = image.contentDescription
                }
            } ?: run { ccImageOfHeaderComponent.componentImageContainer.visibility = GONE }
        }
    }
    /**
     * Visibility is left as bindModel set it; only the image and the texts are cleared.
     */
    fun clearViews() {
        glideWrapper?.clear(viewBinding.ccImageOfHeaderComponent.componentImageView)

        with(viewBinding) {
            txtTitleOfHeaderComponent.text = null
            txtDescriptionOfHeaderComponent.text = null
        }
    }

    /**
     * Must run before bindModel so that images can load.
     */
    fun setUpLayout(
        cmsGlideWrapper: GlideWrapper
    ) {
        this.glideWrapper = cmsGlideWrapper
        bindViews()
    }

    // Picks the image with the smallest ratio
    private fun findSmallest(images: List<ImageModel>): ImageModel? = when (images.size) {
        0 -> null
        1 -> images[0]
        else -> images.reduce { first: ImageModel, second: ImageModel ->
            pickSmaller(
                first,
                second
            )
        }
    }

    /**
     * Strict less-than keeps the first argument on a tie, so reduce returns the earliest image
     * with the minimum ratio: ratios 1.5, 1.0, 1.0 pick the second image.
     */
    private fun pickSmaller(first: ImageModel, second: ImageModel) = if (second.ratio < first.ratio) {
        second
    } else {
        first
    }

    /**
     * Each call replaces any earlier listener on the header text layout.
     */
    fun setHeaderOnClickListener(onClickAction: () -> Unit) {
        viewBinding.headerTextLayout.setOnClickListener { onClickAction() }
    }
}
