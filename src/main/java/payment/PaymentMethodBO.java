/*
 * A mutable payment method record that travels through Android parcels. The type field holds one
 * of the type-name constants, and each is-predicate compares it against a single constant, so an
 * unknown or null type makes every one of them false. equals and hashCode cover all four fields,
 * so methods that share type, balance and both flags act as the same key.
 */
package payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One payment method of the cart: its type, the balance it holds (gift cards) and whether it is
 * the customer's default and preferred method.
 */
public class PaymentMethodBO implements Parcelable {

    /**
     * Type names that are compared against the type field; the comparison is case sensitive.
     */
    public static final String CREDIT_CARD = "CREDIT_CARD";
    public static final String DEBIT_CARD = "DEBIT_CARD";
    public static final String PAYPAL = "PAYPAL";
    public static final String GIFT_CARD = "GIFT_CARD";
    public static final String VOUCHER = "VOUCHER";
    public static final String BANK_TRANSFER = "BANK_TRANSFER";
    public static final String CASH_ON_DELIVERY = "CASH_ON_DELIVERY";
    public static final String INSTALLMENT_PLAN = "INSTALLMENT_PLAN";
    public static final String DIRECT_DEBIT = "DIRECT_DEBIT";

    public String type;
    public double balance;
    public boolean defaultMethod;
    public boolean preferred;

    public PaymentMethodBO() {
    }

    /**
     * Reads in the exact order writeToParcel writes: type, balance, default flag, then preferred
     * flag.
     */
    protected PaymentMethodBO(Parcel in) {
        type = in.readString();
        balance = in.readDouble();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        defaultMethod = in.readByte() != 0;
        preferred = in.readByte() != 0;
    }

    public static final Creator<PaymentMethodBO> CREATOR = new Creator<PaymentMethodBO>() {
        @Override
        public PaymentMethodBO createFromParcel(Parcel in) {
            return new PaymentMethodBO(in);
        }

        @Override
        public PaymentMethodBO[] newArray(int size) {
            return new PaymentMethodBO[size];
        }
    };

    public boolean isCreditCard() {
        // Calling equals on the constant means a null type yields false instead of throwing.
        return CREDIT_CARD.equals(type);
    }

    public boolean isDebitCard() {
        return DEBIT_CARD.equals(type);
    }

    public boolean isPayPal() {
        return PAYPAL.equals(type);
    }

    public boolean isGiftCard() {
        return GIFT_CARD.equals(type);
    }

    public boolean isVoucher() {
        return VOUCHER.equals(type);
    }

    public boolean isBankTransfer() {
        return BANK_TRANSFER.equals(type);
    }

    public boolean isCashOnDelivery() {
        return CASH_ON_DELIVERY.equals(type);
    }

    public boolean isInstallmentPlan() {
        return INSTALLMENT_PLAN.equals(type);
    }

    public boolean isDirectDebit() {
        return DIRECT_DEBIT.equals(type);
    }

    public boolean isDefault() {
        return defaultMethod;
    }

    public boolean isPreferred() {
        return preferred;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeDouble(balance);
        dest.writeByte((byte) (defaultMethod ? 1 : 0));
        dest.writeByte((byte) (preferred ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentMethodBO that = (PaymentMethodBO) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which differs from
        // ==.
        return Double.compare(that.balance, balance) == 0 && defaultMethod == that.defaultMethod
                && preferred == that.preferred && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(type, balance, defaultMethod, preferred);
    }
}
