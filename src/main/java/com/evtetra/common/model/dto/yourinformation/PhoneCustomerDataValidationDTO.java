package com.evtetra.common.model.dto.yourinformation;

/**
 * The details sent to check that a phone customer is known.
 */
public class PhoneCustomerDataValidationDTO {
}
