/*
 * Dagger factory for a List of CardSource built from four specific card sources. get() reads one
 * source from each provider, and provide() passes them to CoreModule.provideCardList. That call's
 * result must be non-null, or checkNotNullFromProvides throws NullPointerException.
 */
package app.di.factories;

import java.util.List;

import cards.CardSource;
import cards.NewCardSource;
import cards.InstallPluginCardSource;
import cards.CrossSellCardSource;
import cards.InstasaveCardSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ItemListFactory implements Factory<List<CardSource>> {
  /**
   * The provider names number the arguments: first is the NewCardSource, second the
   * CrossSellCardSource, third the InstasaveCardSource and fourth the InstallPluginCardSource.
   */
  private final Provider<NewCardSource> firstProvider;

  private final Provider<CrossSellCardSource> secondProvider;

  private final Provider<InstasaveCardSource> thirdProvider;

  private final Provider<InstallPluginCardSource> fourthProvider;

  private ItemListFactory(Provider<NewCardSource> firstProvider,
      Provider<CrossSellCardSource> secondProvider, Provider<InstasaveCardSource> thirdProvider,
      Provider<InstallPluginCardSource> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public List<CardSource> get() {
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static ItemListFactory create(Provider<NewCardSource> firstProvider,
      Provider<CrossSellCardSource> secondProvider, Provider<InstasaveCardSource> thirdProvider,
      Provider<InstallPluginCardSource> fourthProvider) {
    return new ItemListFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static List<CardSource> provide(NewCardSource first, CrossSellCardSource second,
      InstasaveCardSource third, InstallPluginCardSource fourth) {
    // The arguments reach provideCardList in the fixed order first to fourth. Reordering the
    // parameters here changes which source that call receives in each position.
    return Preconditions.checkNotNullFromProvides(CoreModule.provideCardList(first, second, third, fourth));
  }
}
