package com.evtetra.models.bo.authentication

/**
 * The attributes the web services keep for a customer; EMPTY stands for a customer without any.
 */
class UserAttributesBO {

    companion object {
        @JvmField
        val EMPTY = UserAttributesBO()
    }
}
