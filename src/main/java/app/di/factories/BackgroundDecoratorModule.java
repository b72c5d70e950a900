/*
 * Holds two static builders for RecyclerView decorations, each taking only a Context: a background
 * decorator coloured from ColorIds, and a divider inset by DimenIds.dividerSpacing.
 * BackgroundDecoratorFactory and DividerDecoratorFactory call them. Both builders are
 * package-private, so they are reachable only from this package.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.fullscreen.ColorIds;
import app.fullscreen.DimenIds;

import com.evtetra.common.utils.BackgroundItemDecorator;
import com.evtetra.common.utils.DividerItemDecoration;

public abstract class BackgroundDecoratorModule {
    static RecyclerView.ItemDecoration createBackgroundDecorator(final Context context) {
        return BackgroundItemDecorator.builder(context)
                                      .color(ColorIds.itemBackground)
                                      .build();
    }

    static RecyclerView.ItemDecoration createDividerDecorator(final Context context) {
        return DividerItemDecoration.builder(context)
                               .inset(true, DimenIds.dividerSpacing)
                               .build();
    }
}
