/*
 * Holds the payment method screen's model list plus three int types. It can look up its
 * CreatePaymentMethodModel, and equality covers all four fields. The list is stored by reference,
 * not copied, so later changes to it, such as appends by PaymentScreenBuilder, show in getModels,
 * in the model lookup, and in equals and hashCode.
 */
package app.checkout4;

import java.util.List;

import app.payment.CreatePaymentMethodModel;
import product.ProductDetailItem;

public class PaymentScreenModels {
    private List<ProductDetailItem> models;
    private final int firstType;
    private final int secondType;
    private final int thirdType;

    public PaymentScreenModels(List<ProductDetailItem> models, int firstType, int secondType, int thirdType) {
        this.models = models;
        this.firstType = firstType;
        this.secondType = secondType;
        this.thirdType = thirdType;
    }

    /**
     * A linear scan that returns the first CreatePaymentMethodModel. An empty list, or one without
     * such a model, throws IllegalArgumentException, and getModelCode inherits that behavior.
     */
    public CreatePaymentMethodModel getCreatePaymentMethodModel() {
        CreatePaymentMethodModel paymentMethod = null;
        for (ProductDetailItem model : models) {
            if (model instanceof CreatePaymentMethodModel) {
                paymentMethod = (CreatePaymentMethodModel) model;
                break;
            }
        }
        if (paymentMethod == null) {
            throw new IllegalArgumentException("Create Payment method screen must contain CreatePaymentMethodModel");
        }
        return paymentMethod;
    }

    public List<ProductDetailItem> getModels() {
        return models;
    }

    public int getModelCode() {
        return getCreatePaymentMethodModel().modelCode;
    }

    public boolean isSecondType(int type) {
        return secondType == type;
    }

    public boolean isFirstType(int type) {
        return firstType == type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentScreenModels that = (PaymentScreenModels) o;

        if (firstType != that.firstType) return false;
        if (secondType != that.secondType) return false;
        if (thirdType != that.thirdType) return false;
        return models != null ? models.equals(that.models) : that.models == null;

    }

    public boolean isThirdType(int type) {
        return thirdType == type;
    }

    @Override
    public int hashCode() {
        // Example with a null list and types 1, 2 and 4: start at 0, then 31*0+1=1, 31*1+2=33, and
        // 31*33+4=1027.
        int result = models != null ? models.hashCode() : 0;
        result = 31 * result + firstType;
        result = 31 * result + secondType;
        result = 31 * result + thirdType;
        return result;
    }
}
