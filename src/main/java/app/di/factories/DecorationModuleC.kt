/*
 * Puts two item decorations into Dagger's RecyclerView decoration set through IntoSet. The first
 * is a background decorator using ColorIds.itemBackground. The second is an accessibility
 * decorator from the injected ItemDecorator and decoration strategy. Being JvmStatic members of
 * the companion, they are called without any instance of the abstract module class.
 */
package app.di.factories

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.fullscreen.ColorIds
import com.evtetra.common.utils.AccesabilityDecorator
import com.evtetra.common.interfaces.PerModuleDecorationStrategy as DecorationStrategy
import com.evtetra.common.utils.BackgroundItemDecorator
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import decoration.ItemDecorator

@Module
@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate")
abstract class DecorationModuleC {

    companion object {
        /**
         * No scope annotation, so each injection of the set yields a new background decorator.
         */
        @JvmStatic
        @IntoSet
        @Provides
        fun createBackgroundDecoration(context: Context): RecyclerView.ItemDecoration =
                BackgroundItemDecorator
                        .builder(context)
                        .color(ColorIds.itemBackground)
                        .build()

        @JvmStatic
        @IntoSet
        @Provides
        fun createAccessibilityDecoration(
                decorator: ItemDecorator,
                strategy: DecorationStrategy
        ): RecyclerView.ItemDecoration =
                AccesabilityDecorator(decorator, strategy)
    }
}
