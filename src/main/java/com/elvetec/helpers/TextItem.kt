/*
 * Describes one styled text row. Only text and isAllCaps are required; the rest default, such as
 * black color and a light font asset.
 */
package com.elvetec.helpers

import android.graphics.Color
import java.io.Serializable

data class TextItem(val text: String, val isAllCaps: Boolean, var colorInt: Int = Color.BLACK, val typefaceName: String = "font/poppins_light.ttf", val textSize: Float = 14f, val hasBackground: Boolean = false, val hasMargin: Boolean = true, val height: Float? = null): Serializable
