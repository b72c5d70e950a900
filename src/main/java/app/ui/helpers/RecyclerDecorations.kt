/*
 * Builds two RecyclerView decorations from shared resources. One is a background decorator set
 * with primary and secondary background colours. The other is a divider whose height comes from
 * the divider dimension.
 */
package app.ui.helpers

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.res.Colors
import app.res.Dimens
import com.evtetra.common.utils.BackgroundItemDecorator
import com.evtetra.common.utils.DividerItemDecoration

internal abstract class RecyclerDecorations {

    companion object {

        @JvmStatic
        fun backgroundDecoration(context: Context): RecyclerView.ItemDecoration {
            return BackgroundItemDecorator.builder(context)
                .backgroundColor(Colors.primaryBackground)
                .secondaryColor(Colors.secondaryBackground).build()
        }

        /**
         * Dividers before the first item and after the last item are switched off, so only
         * dividers between items remain.
         */
        @JvmStatic
        fun dividerDecoration(context: Context): RecyclerView.ItemDecoration {
            return DividerItemDecoration.builder(context)
                .dividerHeight(Dimens.dividerHeight)
                .showLastDivider(false)
                .showFirstDivider(false)
                .build()
        }
    }
}
