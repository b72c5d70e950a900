package com.evtetra.common.model.dto.yourinformation;

/**
 * A problem the address check found with one of the customer's addresses.
 */
public class AddressStandardizationErrorDTO {
    public String addressType;
    public String message;
}
