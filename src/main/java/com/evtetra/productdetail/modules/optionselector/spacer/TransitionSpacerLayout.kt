package com.evtetra.productdetail.modules.optionselector.spacer

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the spacer layout that SpacerBinding holds around its spacer view.
 */
class TransitionSpacerLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
