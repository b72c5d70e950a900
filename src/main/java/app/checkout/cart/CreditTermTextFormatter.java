/*
 * Turns a line item's credit term into display text and an icon resource id. getCreditTermCode
 * normalizes the term to a lookup key, and formatCreditTerm looks that key up in a map of handlers
 * built once in the constructor. Each handler fills a string resource with the installment count,
 * a price formatted by priceFormatter, or both. Keys with no handler give an empty string for text
 * and the default drawable for the icon.
 */
package app.checkout.cart;

import android.content.Context;

import app.fullscreen.DrawableIds;
import app.res.ResourceIds;

import com.evtetra.common.di.ApplicationContext;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.utils.price.PriceFormatter;
import com.evtetra.models.bo.checkout.CreditTermBO;
import com.evtetra.models.bo.checkout.LineItemBO;

import formatting.CreditTermTextProvider;

import java.math.BigDecimal;
import java.util.Map;

public class CreditTermTextFormatter implements CreditTermTextProvider {

    private final PriceFormatter priceFormatter;
    private final Context context;
    /**
     * Keyed by the normalized code from getCreditTermCode; built once per formatter and never
     * changed afterwards.
     */
    private final Map<String, CreditTermTextHandler> handlers;

    public CreditTermTextFormatter(PriceFormatter priceFormatter, @ApplicationContext Context context) {
        this.priceFormatter = priceFormatter;
        this.context = context;
        // The handlers are lambdas that call formatPrice and so use priceFormatter, which is why
        // they are built after the other fields are assigned.
        this.handlers = createHandlers();
    }

    @Override
    public String getCreditTermText(LineItemBO item) {
        // This is an identity comparison, so only the shared EMPTY instance short-circuits; any
        // other term goes through the handler lookup, even one with blank fields.
        if (item.creditTerm == CreditTermBO.EMPTY) {
            return "";
        }
        return formatCreditTerm(item.creditTerm);
    }

    @Override
    public int getCreditTermIcon(LineItemBO item) {
        String code = getCreditTermCode(item.creditTerm);
        // Compares case-insensitively, so "lf" and "LF" pick the same icon; "EZ" plans reach here
        // as "EZC" or "EZQ" and fall through to the default icon.
        if ("LF".equalsIgnoreCase(code)) {
            return DrawableIds.ic_credit_term_lf;
        }
        if ("FP".equalsIgnoreCase(code)) {
            return DrawableIds.ic_credit_term_fp;
        }
        return DrawableIds.ic_credit_term_default;
    }

    private String formatCreditTerm(CreditTermBO creditTerm) {
        String code = getCreditTermCode(creditTerm);
        CreditTermTextHandler handler = handlers.get(code);
        // A code with no registered handler gives empty text instead of an error.
        if (handler == null) {
            return "";
        }
        return handler.getText(context, creditTerm);
    }

    private Map<String, CreditTermTextHandler> createHandlers() {
        // Initial capacity 4 matches the four codes registered. Lookups are case-sensitive and
        // getCreditTermCode upper-cases only "EZ" codes, so other types must arrive in upper case
        // to match.
        return new androidx.collection.ArrayMap<String, CreditTermTextHandler>(4) {
            {
                put("FP", (c, creditTerm) -> fpText(c, creditTerm));
                put("EZC", (c, creditTerm) -> ezcText(c, creditTerm));
                put("EZQ", (c, creditTerm) -> ezqText(c, creditTerm));
                // LF text uses only the installment count; the other three handlers also include
                // the first installment amount.
                put("LF", (c, creditTerm) -> c.getString(ResourceIds.credit_term_lf, creditTerm.numberOfInstallments));
            }

            private String fpText(Context context, CreditTermBO creditTerm) {
                return context.getString(ResourceIds.credit_term_fp, formatPrice(creditTerm.firstInstallmentAmount));
            }

            private String ezcText(Context context, CreditTermBO creditTerm) {
                return context.getString(ResourceIds.credit_term_ezc, creditTerm.numberOfInstallments, formatPrice(creditTerm.firstInstallmentAmount));
            }

            private String ezqText(Context context, CreditTermBO creditTerm) {
                return context.getString(ResourceIds.credit_term_ezq, creditTerm.numberOfInstallments, formatPrice(creditTerm.firstInstallmentAmount));
            }
        };
    }

    private String formatPrice(double price) {
        // The double amount is wrapped in a BigDecimal because PriceFormatter takes a BigDecimal.
        BigDecimal totalAmount = new BigDecimal(price);
        return priceFormatter.format(totalAmount);
    }

    protected String getCreditTermCode(CreditTermBO creditTerm) {
        // "EZ" plans are told apart by appending the first character of the code, e.g. "EZC" or "EZQ"
        if (ReferenceCheckerHelper.isNotNull(creditTerm) && ReferenceCheckerHelper.isNotEmpty(creditTerm.type)
                && ReferenceCheckerHelper.isNotEmpty(creditTerm.code) && "EZ".equalsIgnoreCase(creditTerm.type)) {
            // Example: type "ez" with code "c12" gives "ez" + 'c' = "ezc", which is upper-cased to
            // "EZC".
            return (creditTerm.type + creditTerm.code.charAt(0)).toUpperCase();
        }
        // Any type other than "EZ" is returned unchanged, without upper-casing.
        return creditTerm.type;
    }

    /**
     * Maps a context and a credit term to the final display string; handlers holds one
     * implementation per code.
     */
    interface CreditTermTextHandler {
        String getText(Context context, CreditTermBO creditTerm);
    }
}
