package com.evtetra.common.model.dto.yourinformation;

/**
 * The customer the web services created or hold, as they send it.
 */
public class UserCreateResponseDTO {
    public String profileId;
}
