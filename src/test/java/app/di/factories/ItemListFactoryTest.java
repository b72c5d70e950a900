package app.di.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import cards.CardSource;
import cards.CrossSellCardSource;
import cards.InstallPluginCardSource;
import cards.InstasaveCardSource;
import cards.NewCardSource;

public class ItemListFactoryTest {

    @Test
    public void theCheckoutOffersTheNewCardFirstAndTheListCannotBeChanged() {
        NewCardSource newCard = new NewCardSource() { };
        CrossSellCardSource crossSell = new CrossSellCardSource() { };
        InstasaveCardSource instasave = new InstasaveCardSource() { };
        InstallPluginCardSource installPlugin = new InstallPluginCardSource() { };

        List<CardSource> cards = ItemListFactory.create(() -> newCard, () -> crossSell, () -> instasave,
                () -> installPlugin).get();

        assertEquals(Arrays.asList(newCard, crossSell, instasave, installPlugin), cards);
        try {
            cards.add(newCard);
            fail("the card list is read-only");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
