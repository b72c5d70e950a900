package com.evtetra.common.model.dto.usercollections;

/**
 * A customer's collection as the web services send it.
 */
public class UserCollectionsDTO {

    public String id;
}
