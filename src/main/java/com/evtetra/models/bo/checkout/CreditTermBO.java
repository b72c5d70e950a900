package com.evtetra.models.bo.checkout;

/**
 * The credit plan of a cart line: its type and code, the number of installments and the first
 * installment's amount. EMPTY stands for a line without a plan.
 */
public class CreditTermBO {

    public static final CreditTermBO EMPTY = new CreditTermBO();

    public String type;
    public String code;
    public int numberOfInstallments;
    public double firstInstallmentAmount;
}
