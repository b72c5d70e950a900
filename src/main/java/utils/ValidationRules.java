/*
 * Checks checkout field values against fixed regular expressions and a set of country codes given
 * at construction. Most checks go through matches, which fails on null and trims the value first.
 * hasValidFormat skips the trim, and its pattern allows whitespace, so a value of only spaces
 * passes there. isValidPhone adds a digit count on top of its pattern.
 */
package utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The formats the checkout's address and contact fields accept. Null or empty values fail.
 */
public class ValidationRules {
    private static final Pattern TEXT_FORMAT = Pattern.compile("[a-zA-Z0-9\\s#$%&'()*+\\-./@\\[\\]{}_]+");
    /**
     * Five digits with an optional four-digit suffix and an optional dash, so 12345, 12345-6789
     * and 123456789 all pass.
     */
    private static final Pattern US_ZIP = Pattern.compile("\\d{5}(-?\\d{4})?");
    private static final Pattern CA_POSTCODE = Pattern.compile("[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d");
    private static final Pattern NAME = Pattern.compile("[\\p{L}][\\p{L} .'-]*");
    private static final Pattern ADDRESS = Pattern.compile("[\\p{L}0-9][\\p{L}0-9 .,'#/-]*");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ()-]+");
    private static final Pattern REGION = Pattern.compile("[A-Za-z]{2}");

    private final Set<String> countries;

    public ValidationRules(String... countryCodes) {
        // Entries are kept as given, but isValidCountry upper-cases its input before the lookup,
        // so only upper-case entries can ever match.
        this.countries = new HashSet<>(Arrays.asList(countryCodes));
    }

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value.trim()).matches();
    }

    /**
     * Letters, digits, spaces and the punctuation # $ % & ' ( ) * + - . / @ [ ] { } _.
     */
    public boolean hasValidFormat(String text) {
        return text != null && TEXT_FORMAT.matcher(text).matches();
    }

    public boolean isValidCountry(String country) {
        return country != null && countries.contains(country.toUpperCase(Locale.US));
    }

    public boolean isValidRegion(String region) {
        return matches(REGION, region);
    }

    public boolean isValidPostcode(String postcode) {
        return matches(US_ZIP, postcode) || matches(CA_POSTCODE, postcode);
    }

    public boolean isValidCity(String city) {
        return matches(NAME, city);
    }

    /**
     * 10 to 15 digits, with spaces, dashes, brackets and a leading plus allowed between them.
     */
    public boolean isValidPhone(String phone) {
        if (!matches(PHONE, phone)) {
            return false;
        }
        // Counts digits only, once the pattern has passed: "+1 (555) 123-4567" has 11 digits and
        // passes, while "555-1234" has 7 and fails.
        int digits = phone.replaceAll("\\D", "").length();
        return digits >= 10 && digits <= 15;
    }

    public boolean isValidEmail(String email) {
        return matches(EMAIL, email);
    }

    public boolean isValidName(String name) {
        return matches(NAME, name);
    }

    public boolean isValidAddress(String address) {
        return matches(ADDRESS, address);
    }
}
