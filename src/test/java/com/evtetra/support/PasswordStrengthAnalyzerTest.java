/*
 * Pins the scores of PasswordStrengthAnalyzer.getStrength. Mixed case scores above a single case,
 * as aZq193 at 2 over azq193 at 1 shows, and runs such as abc or 789 lower the score.
 */
package com.evtetra.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PasswordStrengthAnalyzerTest {

    @Test
    public void ratesByCharacterClassesAndWeakPatterns() {
        assertEquals(-1, PasswordStrengthAnalyzer.getStrength("abc12!"));
        assertEquals(-2, PasswordStrengthAnalyzer.getStrength("abcdef"));
        assertEquals(-3, PasswordStrengthAnalyzer.getStrength("123456"));
        assertEquals(1, PasswordStrengthAnalyzer.getStrength("azq193"));
        assertEquals(2, PasswordStrengthAnalyzer.getStrength("aZq193"));
        assertEquals(0, PasswordStrengthAnalyzer.getStrength("xabc19"));
        assertEquals(0, PasswordStrengthAnalyzer.getStrength("q1789z"));
        // These are the same characters as the next input in another order, yet they score 0
        // against 1, so the order counts and not just the character set.
        assertEquals(0, PasswordStrengthAnalyzer.getStrength("a1ba2a"));
        assertEquals(1, PasswordStrengthAnalyzer.getStrength("aa1bb2"));
    }
}
