/*
 * Builds RecyclerView item decorations from shared colour, dimension and drawable resources. They
 * are companion functions marked @JvmStatic, so Java callers reach them without an instance. Two
 * of the three wrap a decorator in AccesabilityDecorator together with a per-module strategy,
 * while the background decoration is returned unwrapped.
 */
package app.ui.helpers

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.cart2.ModuleDividerStrategy as DividerDecorationStrategy
import com.evtetra.common.interfaces.PerModuleDecorationStrategy as DecorationStrategy
import decoration.ItemDecorator
import app.res.Colors
import app.res.Dimens
import app.res.Drawables
import com.evtetra.common.utils.AccesabilityDecorator
import com.evtetra.common.utils.BackgroundItemDecorator
import com.evtetra.common.utils.DividerItemDecoration

internal abstract class AccessibleDecorations {

    companion object {

        /**
         * Each call builds a new decorator using the page background colour and the item spacing
         * dimension.
         */
        @JvmStatic
        fun backgroundDecoration(context: Context): RecyclerView.ItemDecoration {
            return BackgroundItemDecorator.builder(context)
                .backgroundColor(Colors.pageBackground)
                .spacing(Dimens.itemSpacing)
                .build()
        }

        /**
         * Wraps whichever ItemDecorator the caller passes in, so the visual part and the strategy
         * can be chosen independently.
         */
        @JvmStatic
        fun accessibleDecoration(decorator: ItemDecorator,
                                 strategy: DecorationStrategy,
        ): RecyclerView.ItemDecoration {
            return AccesabilityDecorator(decorator, strategy)
        }

        @JvmStatic
        fun accessibleDividerDecoration(context: Context, strategy: DividerDecorationStrategy,): RecyclerView.ItemDecoration {
            // The divider uses the shared divider drawable with inset turned on, and is wrapped
            // with the given divider strategy.
            return AccesabilityDecorator(DividerItemDecoration.builder(context)
                .dividerDrawable(Drawables.divider)
                .withInset(true).build(),  strategy)
        }
    }
}
