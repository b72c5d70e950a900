/*
 * Dagger factory for the RecyclerView decoration that CmsModule.provideItemDecorator builds from a
 * Context and the cart's CartSettings. get() reads both providers on every call and passes them to
 * provide(), which throws NullPointerException if the module returns null. Only create()
 * constructs it, as the constructor is private.
 */
package app.di.factories;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.cart2.CartSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ItemDecoratorFactory implements Factory<RecyclerView.ItemDecoration> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the CartSettings that goes to the module as its second argument.
   */
  private final Provider<CartSettings> settingsProvider;

  private ItemDecoratorFactory(Provider<Context> contextProvider,
      Provider<CartSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RecyclerView.ItemDecoration get() {
    return provide(contextProvider.get(), settingsProvider.get());
  }

  public static ItemDecoratorFactory create(Provider<Context> contextProvider,
      Provider<CartSettings> settingsProvider) {
    return new ItemDecoratorFactory(contextProvider, settingsProvider);
  }

  public static RecyclerView.ItemDecoration provide(Context context, CartSettings settings) {
    return Preconditions.checkNotNullFromProvides(CmsModule.provideItemDecorator(context, settings));
  }
}
