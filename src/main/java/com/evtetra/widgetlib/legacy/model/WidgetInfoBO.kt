/*
 * Holds a widget id and type with value equality: two instances are equal only when both fields
 * match, and the hash uses the same fields.
 */
package com.evtetra.widgetlib.legacy.model

class WidgetInfoBO(val id: Int, val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WidgetInfoBO || this.id != other.id || this.type != other.type) return false

        return true
    }


    override fun hashCode(): Int {
        // Example: id 2 with a type hashing to 5 gives 2*31+5 = 67.
        return id * 31 + type.hashCode()
    }

    override fun toString(): String {
        return "WidgetInfoBO(id=$id, type=$type)"
    }
}
