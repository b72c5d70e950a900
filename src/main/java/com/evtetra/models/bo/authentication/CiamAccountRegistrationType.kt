package com.evtetra.models.bo.authentication

/**
 * How the customer's sign-in account was registered.
 */
enum class CiamAccountRegistrationType {
    FULL, GUEST;

    companion object {
        /** The type of that name, ignoring case; null for none or an unknown one. */
        fun from(value: String?): CiamAccountRegistrationType? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
