package validation;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks a chosen state code: it must be one of the states offered, belong to the shop's own
 * country and lie in a region the shop delivers to.
 */
public class StateChecker {
    private final Set<String> states;
    private final Set<String> countryStates;
    private final Set<String> deliveryStates;

    public StateChecker(String[] states, String[] countryStates, String[] deliveryStates) {
        this.states = new HashSet<>(Arrays.asList(states));
        this.countryStates = new HashSet<>(Arrays.asList(countryStates));
        this.deliveryStates = new HashSet<>(Arrays.asList(deliveryStates));
    }

    public boolean isValidState(String state) {
        return states.contains(state);
    }

    public boolean isValidCountry(String state) {
        return countryStates.contains(state);
    }

    public boolean isValidRegion(String state) {
        return deliveryStates.contains(state);
    }
}
