package app.di.factories;

import java.util.List;

import cards.CardItem;
import cards.FirstCardSource;
import cards.FourthCardSource;
import cards.SecondCardSource;
import cards.ThirdCardSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Assembles the card list from four separate sources through CoreModule.provideCardList.
 */
public final class ItemListFactory implements Factory<List<CardItem>> {
  private final Provider<FirstCardSource> firstProvider;

  private final Provider<SecondCardSource> secondProvider;

  private final Provider<ThirdCardSource> thirdProvider;

  private final Provider<FourthCardSource> fourthProvider;

  private ItemListFactory(Provider<FirstCardSource> firstProvider,
      Provider<SecondCardSource> secondProvider, Provider<ThirdCardSource> thirdProvider,
      Provider<FourthCardSource> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public List<CardItem> get() {
    // Sources are fetched first to fourth on every get(), matching provideCardList's parameters.
    // Each source has its own type, so a mix-up fails to compile.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static ItemListFactory create(Provider<FirstCardSource> firstProvider,
      Provider<SecondCardSource> secondProvider, Provider<ThirdCardSource> thirdProvider,
      Provider<FourthCardSource> fourthProvider) {
    return new ItemListFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * A null list throws. An empty list is returned as is.
   */
  public static List<CardItem> provide(FirstCardSource first, SecondCardSource second,
      ThirdCardSource third, FourthCardSource fourth) {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideCardList(first, second, third, fourth));
  }
}
