package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.widget.AppCompatButton
import app.productdetail2.ButtonInsetDimens
import app.productdetail2.ViewIds
import jc.d_2
import kc.f_2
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
) : d_2<AppCompatButton, Bitmap>(customView) {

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
    override fun k(resource: Bitmap, transition: f_2<in Bitmap>?) {
        // The tag is read when the bitmap arrives, not at construction. A missing tag, or one of
        // another type, falls back to [option].
        val currentOption = m.getTag(ViewIds.optionTag) as? OptionBindingModel ?: option
        val bitmapDrawable = BitmapDrawable(m.resources, resource)

        // Create a layer drawable to support inset
        val layers = arrayOf(bitmapDrawable)
        // A single-layer LayerDrawable is used because setLayerInset works on layer indexes. Index
        // 0 below is this bitmap.
        val insetDrawable = LayerDrawable(layers)

        // The selected inset applies only when the option is both selected and available. A
        // selected but unavailable option gets the default inset.
        val insetPx = if (currentOption.isSelected && currentOption.isAvailable) {
            m.resources.getDimensionPixelSize(ButtonInsetDimens.selectedInset)
        } else {
            m.resources.getDimensionPixelSize(ButtonInsetDimens.defaultInset)
        }

        // Apply the same inset value to all sides
        insetDrawable.setLayerInset(0, insetPx, insetPx, insetPx, insetPx)

        m.background = insetDrawable
    }

    /**
     * Clears the background.
     *
     * @param placeholder Placeholder drawable (unused).
     */
    override fun l(placeholder: Drawable?) {
        // Drops the previous bitmap so the button shows no stale image while a new load is pending
        // or after the target is cleared.
        m.background = null
    }

    /**
     * Clears the background if bitmap loading fails.
     *
     * @param errorDrawable Error drawable (unused).
     */
    override fun i(errorDrawable: Drawable?) {
        m.background = null
    }
}
