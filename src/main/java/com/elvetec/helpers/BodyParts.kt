/*
 * Maps each BodyPart entry to the string resource ID that holds its display label.
 */
package com.elvetec.helpers

import com.elvetec.R

/**
 * An entry missing from this map returns null from get, so every BodyPart value needs a pair here.
 */
val bodyPartsMap = mapOf(
    BodyPart.BACK to R.string.body_checker_body_part_back,
    BodyPart.BELLY to R.string.body_checker_body_part_belly,
    BodyPart.BLADDER to R.string.body_checker_body_part_bladder,
    BodyPart.BREASTS to R.string.body_checker_body_part_breasts,
    BodyPart.HAND_WRIST to R.string.body_checker_body_part_hand_and_wrist_single_android,
    BodyPart.HEAD_SHOULDER to R.string.body_checker_body_part_head_and_shoulder_single_android,
    BodyPart.INTESTINES to R.string.body_checker_body_part_intestines,
    BodyPart.LEGS to R.string.body_checker_body_part_legs,
    BodyPart.PELVIS to R.string.body_checker_body_part_pelvis,
    BodyPart.VAGINA to R.string.body_checker_body_part_vagina
)
