package com.evtetra.common.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decides, module by module, whether a list decoration is drawn for a view.
 */
public interface PerModuleDecorationStrategy {

    boolean shouldDecorate(RecyclerView.ItemDecoration decoration, View view);
}
