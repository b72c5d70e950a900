/*
 * Helpers that turn one paint flag on or off on a TextView and keep its other flags. JvmName lets
 * Java call them as TextViewStyles methods.
 */
@file:JvmName("TextViewStyles")

package com.evtetra.productdetail.modules.optionselector

import android.graphics.Paint
import android.widget.TextView

fun setUnderline(view: TextView, show: Boolean) {
    view.paintFlags = if (show) {
        view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        // AND with the inverted flag clears only the underline bit.
        view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}

/**
 * Changes only the strike-through bit, as setUnderline does for the underline.
 */
fun setStrikeThrough(view: TextView, show: Boolean) {
    view.paintFlags = if (show) {
        view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
