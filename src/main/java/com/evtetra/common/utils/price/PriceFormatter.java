package com.evtetra.common.utils.price;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats an amount as the shop's currency with two fraction digits, e.g. 12.5 gives "$12.50".
 */
public class PriceFormatter {

    public String format(BigDecimal amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        return format.format(amount.setScale(2, RoundingMode.HALF_UP));
    }
}
