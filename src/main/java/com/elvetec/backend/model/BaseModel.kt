/*
 * Empty open base class whose subclasses inherit the Serializable marker.
 */
package com.elvetec.backend.model

import java.io.Serializable

open class BaseModel : Serializable
