/*
 * The fixed set of kinds an InfoItem can have; each item stores one.
 */
package com.elvetec.helpers

enum class InfoItemType {
    ABOUT, DISCLAIMER, HELP_AND_FEEDBACK, PURCHASES, APP_TITLE, APP_VERSION, TERMS_AND_PRIVACY, MESSAGE
}
