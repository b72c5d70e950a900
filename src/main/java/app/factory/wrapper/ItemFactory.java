package app.factory.wrapper;

import br0.e_2;

public final class ItemFactory implements e_2<Item> {
  public static ItemFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static Item newInstance() {
    return new Item();
  }

  @Override
  public Item get() {
    return newInstance();
  }

  /**
   * Created once, on the first getInstance() call, through class initialization.
   */
  private static final class Holder {
    static final ItemFactory INSTANCE = new ItemFactory();
  }
}
