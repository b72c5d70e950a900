/*
 * Checks that isOnAir accepts the on-air status in any letter case, rejects a space in place of
 * the hyphen, and returns false for null.
 */
package app.di.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OnAirCheckerTest {

    @Test
    public void onlyTheOnAirStatusCountsWhateverItsCase() {
        OnAirChecker checker = OnAirCheckerProvider.getInstance().get();
        assertTrue(checker.isOnAir("on-air"));
        assertTrue(checker.isOnAir("ON-AIR"));
        assertFalse(checker.isOnAir("ON AIR"));
        assertFalse(checker.isOnAir(null));
    }
}
