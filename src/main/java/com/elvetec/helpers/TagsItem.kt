/*
 * Holds a replaceable list of tags, empty by default, as one Serializable item.
 */
package com.elvetec.helpers

import com.elvetec.backend.model.Tag
import java.io.Serializable

class TagsItem(var tags: List<Tag> = ArrayList()): Serializable
