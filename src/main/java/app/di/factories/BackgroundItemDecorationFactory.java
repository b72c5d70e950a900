package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the background ItemDecoration. A new one is built through DecorationModuleD on every
 * get(), using the current Context.
 */
public final class BackgroundItemDecorationFactory implements br0.e_2<RecyclerView.ItemDecoration> {
  private final br0.j_2<Context> contextProvider;

  private BackgroundItemDecorationFactory(br0.j_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provideItemDecoration(contextProvider.get());
  }

  public static BackgroundItemDecorationFactory create(br0.j_2<Context> contextProvider) {
    return new BackgroundItemDecorationFactory(contextProvider);
  }

  public static RecyclerView.ItemDecoration provideItemDecoration(Context context) {
    return br0.i_2.d(DecorationModuleD.createBackgroundDecoration(context));
  }
}
