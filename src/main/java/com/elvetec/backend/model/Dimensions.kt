/*
 * Holds a width and a height as one serializable value with data-class equality.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class Dimensions(val width: Int, val height: Int) : Serializable
