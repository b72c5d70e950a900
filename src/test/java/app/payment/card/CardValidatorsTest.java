/*
 * Checks the card-number rules. BinRangeValidator accepts sixteen digits with the tested prefixes
 * 604576 and 604581. DinersClubValidator ties length to prefix. LuhnNumberValidator needs both its
 * card rule and the checksum to pass.
 */
package app.payment.card;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardValidatorsTest {

    @Test
    public void binRangeAcceptsOnlyFullSixteenDigitsOnEitherRange() {
        BinRangeValidator validator = new BinRangeValidator();
        assertTrue(validator.isValid("6045760000000001"));
        assertTrue(validator.isValid("6045819999999999"));
        assertFalse(validator.isValid("604576000000001"));
        assertFalse(validator.isValid("60457600000000011"));
        assertFalse(validator.isValid("6045770000000001"));
        // The matchers are shared static fields; reset rebinds one to new input before matches
        // tests the whole string, so "604576123" matches while "60458" does not.
        assertTrue(BinRangeValidator.prefix604576Matcher.reset("604576123").matches());
        assertFalse(BinRangeValidator.prefix604581Matcher.reset("60458").matches());
    }

    @Test
    public void dinersLengthsDependOnPrefix() {
        DinersClubValidator validator = new DinersClubValidator();
        assertTrue(validator.isValid("36000000000001"));
        assertTrue(validator.isValid("30900000000001"));
        assertTrue(validator.isValid("3800000000000001"));
        assertTrue(validator.isValid("3900000000000001"));
        // 14 digits fit prefixes 36 and 309, and 16 fit 38 and 39; a 14-digit 38 number, a
        // 16-digit 36 number and prefix 308 all fail.
        assertFalse(validator.isValid("38000000000001"));
        assertFalse(validator.isValid("3600000000000001"));
        assertFalse(validator.isValid("30800000000001"));
        assertTrue(validator.isValidPrefix("36"));
        assertTrue(validator.isValidPrefix("3091"));
        assertFalse(validator.isValidPrefix("37"));
    }

    @Test
    public void luhnValidatorNeedsTheCardRuleAndTheChecksum() {
        LuhnNumberValidator binRange = new LuhnNumberValidator(new BinRangeValidator(), new LuhnChecker());
        // These follow the Luhn rule: doubling every second digit from the right, 6045760000000003
        // sums to 30 and passes, while ending in 1 gives 28.
        assertTrue(binRange.isValid("6045760000000003"));
        assertFalse(binRange.isValid("6045760000000001"));
        // Its Luhn sum is also 30, so this number fails only on the range rule.
        assertFalse(binRange.isValid("4111111111111111"));
        LuhnNumberValidator diners = new LuhnNumberValidator(new DinersClubValidator(), new LuhnChecker());
        assertTrue(diners.isValid("36000000000008"));
        assertFalse(new LuhnChecker().isValid("4111 1111 1111 1111"));
        assertFalse(new LuhnChecker().isValid(""));
    }
}
