package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.ModuleDividerStrategy;
import app.res.DividerColors;

import com.evtetra.common.utils.AccesabilityDecorator;
import com.evtetra.common.utils.DividerItemDecoration;

import com.evtetra.common.interfaces.PerModuleDecorationStrategy;
import decoration.ItemDecorator;

public abstract class AccessibilityDecoratorModule {
    static RecyclerView.ItemDecoration createAccessibilityDecorator(final ItemDecorator config, final PerModuleDecorationStrategy options) {
        return new AccesabilityDecorator(config, options);
    }

    /**
     * Wraps a divider decoration, coloured from DividerColors, in the accessibility decorator. The
     * cart's module-divider strategy goes to the wrapper as its second argument.
     */
    static RecyclerView.ItemDecoration createAccessibleDividerDecorator(final Context context,
                                                                        final ModuleDividerStrategy options) {
            return new AccesabilityDecorator(DividerItemDecoration
                    .builder(context)
                    .color(DividerColors.dividerColor)
                    .build(), options);
    }
}
