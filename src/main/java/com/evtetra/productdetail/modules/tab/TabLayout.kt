package com.evtetra.productdetail.modules.tab

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of a tab: the container with the tab's icon and title that TabBinding holds.
 */
class TabLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
