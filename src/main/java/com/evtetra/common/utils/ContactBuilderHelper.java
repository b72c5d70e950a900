package com.evtetra.common.utils;

/**
 * Holds what is taken from a contact the user picks for a shipping address.
 */
public final class ContactBuilderHelper {

    private ContactBuilderHelper() {
    }

    /**
     * A picked contact's name and postal address; a part the contact has not got is null.
     */
    public static class Contact {
        public String givenName;
        public String familyName;
        public String street;
        public String zipcode;
    }
}
