/*
 * Notification channel and id, plus the intent extra keys read by onBind.
 */
@file:JvmName("MediaPlaybackServiceKt")

package com.elvetec.service

const val NOTIFICATION_CHANNEL_ID = "playback_channel"
const val NOTIFICATION_ID = 2
const val MEDIA_URL = "media_url"
const val MEDIA_TITLE = "media_title"
const val MEDIA_SUBTITLE = "media_subtitle"
