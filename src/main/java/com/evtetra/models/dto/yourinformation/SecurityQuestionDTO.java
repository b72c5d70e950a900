package com.evtetra.models.dto.yourinformation;

/**
 * A security question of the customer's account, as the users service lists and updates them.
 */
public class SecurityQuestionDTO {
}
