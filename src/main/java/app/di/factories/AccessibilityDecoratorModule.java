package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.CartSettings;
import app.res.DividerColors;

import com.evtetra.common.utils.AccesabilityDecorator;
import com.evtetra.common.utils.DividerItemDecoration;

import decoration.DecorationStrategy;
import decoration.ItemDecorator;

public abstract class AccessibilityDecoratorModule {
    static RecyclerView.ItemDecoration createAccessibilityDecorator(final ItemDecorator config, final DecorationStrategy options) {
        return new AccesabilityDecorator(config, options);
    }

    /**
     * Wraps a divider decoration, coloured from DividerColors, in the accessibility decorator. The
     * cart settings go to the wrapper as its second argument.
     */
    static RecyclerView.ItemDecoration createAccessibleDividerDecorator(final Context context,
                                                                        final CartSettings options) {
            return new AccesabilityDecorator(DividerItemDecoration
                    .p(context)
                    .c(DividerColors.dividerColor)
                    .a(), options);
    }
}
