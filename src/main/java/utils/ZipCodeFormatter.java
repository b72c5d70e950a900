package utils;

/**
 * Writes a nine-digit US zip code as ZIP+4 ("123456789" becomes "12345-6789"); any other value is
 * kept as it is.
 */
public class ZipCodeFormatter {

    public String format(String zip) {
        if (zip != null && zip.matches("\\d{9}")) {
            return zip.substring(0, 5) + "-" + zip.substring(5);
        }
        return zip;
    }
}
