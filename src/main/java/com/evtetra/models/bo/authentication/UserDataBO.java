package com.evtetra.models.bo.authentication;

import java.util.Collections;
import java.util.Map;

/**
 * The signed-in customer's details, as the sign-in gave them.
 */
public class UserDataBO {
    public String email;
    public final Map<String, String> details;

    public UserDataBO(Map<String, String> details) {
        this.details = details == null ? Collections.emptyMap() : details;
        this.email = this.details.get("email");
    }
}
