package com.evtetra.common.model.dto.users;

/**
 * The nickname a customer shows with reviews.
 */
public class UserNicknameDTO {
}
