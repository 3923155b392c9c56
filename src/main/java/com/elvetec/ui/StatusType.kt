package com.elvetec.ui

enum class StatusType(val value: String) {
    PREGNANT("pregnant"),
    MOM("mom"),
    READY_FOR_CHILDREN("ready_for_children");

    companion object {
        // Returns the status type with the given value, or null if there is none
        fun getByValue(value: String): StatusType? {
            return values().find { it.value == value }
        }
    }
}
