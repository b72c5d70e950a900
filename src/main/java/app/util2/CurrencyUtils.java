package app.util2;

import java.text.NumberFormat;

public class CurrencyUtils extends FormatUtils {

    /**
     * Formats the absolute value of a price as currency in {@link ApiConstants#locale}.
     *
     * @param price - The unformatted currency value.
     * @return the formatted price, or the plain value if no currency format is available.
     */
    public static String formatCurrency(final double price) {
        NumberFormat format = NumberFormat.getCurrencyInstance(ApiConstants.locale);
        String formattedPrice = String.valueOf(price);
        if (format != null) {
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
            // The sign is dropped, so -5.0 and 5.0 both give "$5.00". Exactly two fraction digits,
            // so 3.456 gives "$3.46".
            formattedPrice = format.format(Math.abs(price));
        }
        return formattedPrice;
    }
}
