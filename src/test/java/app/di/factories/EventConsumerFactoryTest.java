package app.di.factories;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventConsumerFactoryTest {

    private final List<String> steps = new ArrayList<>();

    @Test
    public void theConsumerRunsEachCheckoutStepItIsGiven() {
        EventConsumerFactory.create().get().accept(() -> steps.add("billing"));

        assertEquals(1, steps.size());
    }
}
