/*
 * Static provider methods for list decorations: one builds a background decorator colored with
 * ColorIds.colorId16 from a Context, and the other wraps an existing decorator in an
 * AccesabilityDecorator driven by a PerModuleDecorationStrategy.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetra.common.utils.AccesabilityDecorator;
import com.evtetra.common.utils.BackgroundItemDecorator;

import app.fullscreen.ColorIds;
import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import decoration.ItemDecorator;

public abstract class DecoratorProviders {

    static RecyclerView.ItemDecoration provideBackgroundDecorator(Context context) {
        return BackgroundItemDecorator.builder(context)
                .color(ColorIds.colorId16)
                .build();
    }

    /**
     * Takes the decoration.ItemDecorator and PerModuleDecorationStrategy types, unlike the
     * same-named method in RecyclerModuleProviders, which takes the app.ui.decoration types.
     */
    static RecyclerView.ItemDecoration provideAccessibilityDecorator(ItemDecorator backgroundItemDecorator,
                                                          PerModuleDecorationStrategy decorationStrategy) {
        return new AccesabilityDecorator(backgroundItemDecorator, decorationStrategy);
    }
}
