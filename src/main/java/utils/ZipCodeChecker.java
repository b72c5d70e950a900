package utils;

/**
 * Checks zip codes; the field validator holds one beside its postcode rules.
 */
public class ZipCodeChecker {
}
