package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.widget.AppCompatButton
import app.productdetail2.ButtonInsetDimens
import app.productdetail2.ViewIds
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import sizeoption.OptionBindingModel

/**
 * Custom target for applying bitmap-based backgrounds to [AppCompatButton] views.
 *
 * Responsibilities:
 * - Receives a loaded bitmap
 * - Converts it into a [BitmapDrawable]
 * - Wraps it in a [LayerDrawable] to apply inset values
 * - Assigns the final drawable as the button background
 *
 * @param customView The target [AppCompatButton] to receive the background.
 * @param option Option used when the button carries no option tag.
 */
class ButtonBackgroundTarget(
    customView: AppCompatButton,
    private val option: OptionBindingModel
) : CustomViewTarget<AppCompatButton, Bitmap>(customView) {

    /**
     * Called when the bitmap is ready.
     *
     * Converts the bitmap into a drawable and applies uniform inset values
     * around all sides using [LayerDrawable]. The inset depends on the state
     * of the option tagged on the button, or of [option] if there is none.
     *
     * @param resource Loaded bitmap.
     * @param transition Optional transition.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The tag is read when the bitmap arrives, not at construction. A missing tag, or one of
        // another type, falls back to [option].
        val currentOption = view.getTag(ViewIds.optionTag) as? OptionBindingModel ?: option
        val bitmapDrawable = BitmapDrawable(view.resources, resource)

        // Create a layer drawable to support inset
        val layers = arrayOf(bitmapDrawable)
        // A single-layer LayerDrawable is used because setLayerInset works on layer indexes. Index
        // 0 below is this bitmap.
        val insetDrawable = LayerDrawable(layers)

        // The selected inset applies only when the option is both selected and available. A
        // selected but unavailable option gets the default inset.
        val insetPx = if (currentOption.isSelected && currentOption.isAvailable) {
            view.resources.getDimensionPixelSize(ButtonInsetDimens.selectedInset)
        } else {
            view.resources.getDimensionPixelSize(ButtonInsetDimens.defaultInset)
        }

        // Apply the same inset value to all sides
        insetDrawable.setLayerInset(0, insetPx, insetPx, insetPx, insetPx)

        view.background = insetDrawable
    }

    /**
     * Clears the background.
     *
     * @param placeholder Placeholder drawable (unused).
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        // Drops the previous bitmap so the button shows no stale image while a new load is pending
        // or after the target is cleared.
        view.background = null
    }

    /**
     * Clears the background if bitmap loading fails.
     *
     * @param errorDrawable Error drawable (unused).
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = null
    }
}
