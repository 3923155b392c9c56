/*
 * Registers the app-level Glide module so Glide's annotation processor generates its API.
 */
package com.elvetec

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideModule : AppGlideModule()
