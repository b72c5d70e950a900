package com.evtetra.productdetail.modules.optionselector

import android.graphics.Paint
import android.widget.TextView

/**
 * Changes only the underline bit and leaves the other paint flags as they were.
 */
fun setUnderline(view: TextView, show: Boolean) {
    view.paintFlags = if (show) {
        view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
