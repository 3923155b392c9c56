/*
 * Lists body regions, each with a lowercase string value, and they serve as the keys of
 * bodyPartsMap.
 */
package com.elvetec.helpers

enum class BodyPart(val value: String) {
    BACK("back"),
    BELLY("belly"),
    BLADDER("bladder"),
    BREASTS("breasts"),
    HAND_WRIST("hand_and_wrist"),
    HEAD_SHOULDER("head_and_shoulder"),
    INTESTINES("intestines"),
    LEGS("legs"),
    PELVIS("pelvis"),
    VAGINA("vagina")
}
