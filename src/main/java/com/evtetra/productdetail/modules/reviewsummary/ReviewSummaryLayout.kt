package com.evtetra.productdetail.modules.reviewsummary

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the review summary layout: the headline, rating bar, rating text and review count that
 * ReviewSummaryBinding holds.
 */
class ReviewSummaryLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
