package app.resources

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

/**
 * Loads a drawable resource; null when the id names none.
 */
object DrawableLoader {
    @JvmStatic
    fun getDrawable(context: Context, drawableResId: Int): Drawable? =
        if (drawableResId == 0) null else ContextCompat.getDrawable(context, drawableResId)
}
