/*
 * Holds a cart line with its price, stock and shipping state, parcels it field by field, and
 * compares lines by value. The parcel form writes the two shipping flags inline, and writes the
 * credit term only when it is not the shared CreditTermBO.EMPTY, marked by a presence byte. After
 * unparcelling, a line without a written credit term keeps EMPTY, so identity checks against EMPTY
 * still hold.
 */
package com.evtetra.models.bo.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One line of the cart. NULL stands for no line where a search finds none.
 */
public class LineItemBO implements Parcelable {

    /**
     * equals compares values, so a line made with new LineItemBO() and left untouched equals NULL;
     * test for the sentinel with ==.
     */
    public static final LineItemBO NULL = new LineItemBO();

    /**
     * Starts as the shared EMPTY instance; writeToParcel tells a line without a plan apart by
     * identity, not by content.
     */
    public CreditTermBO creditTerm = CreditTermBO.EMPTY;
    public String shippingDiscountType;
    public String skn;
    /**
     * Each line gets its own FlagsBO, so changing one line's flags does not touch another's.
     */
    public FlagsBO flags = new FlagsBO();
    private double total;
    private String sku;
    private int quantity;
    private int unitCount;
    private double savings;
    private boolean outOfStock;
    private boolean preOrder;
    private boolean personalized;
    private boolean backordered;

    public LineItemBO() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; field initialisers run first, so flags is a
     * fresh FlagsBO to fill and creditTerm stays EMPTY unless the presence byte is nonzero.
     */
    protected LineItemBO(Parcel in) {
        shippingDiscountType = in.readString();
        skn = in.readString();
        flags.isShippable = in.readByte() != 0;
        flags.isShippingRestriction = in.readByte() != 0;
        total = in.readDouble();
        sku = in.readString();
        quantity = in.readInt();
        unitCount = in.readInt();
        savings = in.readDouble();
        outOfStock = in.readByte() != 0;
        preOrder = in.readByte() != 0;
        personalized = in.readByte() != 0;
        backordered = in.readByte() != 0;
        // A presence byte of 0 leaves creditTerm as EMPTY; any other value builds a new
        // CreditTermBO from the four values that follow.
        if (in.readByte() != 0) {
            creditTerm = new CreditTermBO();
            creditTerm.type = in.readString();
            creditTerm.code = in.readString();
            creditTerm.numberOfInstallments = in.readInt();
            creditTerm.firstInstallmentAmount = in.readDouble();
        }
    }

    public static final Creator<LineItemBO> CREATOR = new Creator<LineItemBO>() {
        @Override
        public LineItemBO createFromParcel(Parcel in) {
            return new LineItemBO(in);
        }

        @Override
        public LineItemBO[] newArray(int size) {
            return new LineItemBO[size];
        }
    };

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getSku() {
        return sku;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public double getSavings() {
        return savings;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public boolean isPreOrder() {
        return preOrder;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public boolean isBackordered() {
        return backordered;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shippingDiscountType);
        dest.writeString(skn);
        dest.writeByte((byte) (this.flags.isShippable ? 1 : 0));
        dest.writeByte((byte) (this.flags.isShippingRestriction ? 1 : 0));
        dest.writeDouble(total);
        dest.writeString(sku);
        dest.writeInt(quantity);
        dest.writeInt(unitCount);
        dest.writeDouble(savings);
        dest.writeByte((byte) (outOfStock ? 1 : 0));
        dest.writeByte((byte) (preOrder ? 1 : 0));
        dest.writeByte((byte) (personalized ? 1 : 0));
        dest.writeByte((byte) (backordered ? 1 : 0));
        // Any CreditTermBO other than the EMPTY instance is written, even one whose fields all
        // hold defaults, and it comes back as a separate object.
        dest.writeByte((byte) (creditTerm != CreditTermBO.EMPTY ? 1 : 0));
        if (creditTerm != CreditTermBO.EMPTY) {
            dest.writeString(creditTerm.type);
            dest.writeString(creditTerm.code);
            dest.writeInt(creditTerm.numberOfInstallments);
            dest.writeDouble(creditTerm.firstInstallmentAmount);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineItemBO that = (LineItemBO) o;
        // flags and creditTerm are not compared, so two lines that differ only in shipping flags
        // or credit plan are equal.
        return Double.compare(that.total, total) == 0 && quantity == that.quantity && unitCount == that.unitCount
                && Double.compare(that.savings, savings) == 0 && outOfStock == that.outOfStock
                && preOrder == that.preOrder && personalized == that.personalized && backordered == that.backordered
                && Objects.equals(skn, that.skn) && Objects.equals(sku, that.sku)
                && Objects.equals(shippingDiscountType, that.shippingDiscountType);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal lines always get equal
        // hashes.
        return Objects.hash(skn, sku, quantity, unitCount, total, savings, shippingDiscountType);
    }
}
