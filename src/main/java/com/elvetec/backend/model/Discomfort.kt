/*
 * Serializable record with content sections, body parts, an optional person and optional related
 * articles.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class Discomfort(
    val id: Int,
    val title: String,
    val bodyParts: List<String>,
    val whatItIs: List<ContentItem>,
    val advice: List<ContentItem>,
    val whenToCall: List<ContentItem>,
    val person: Person?,
    val articles: List<Article>?
): Serializable
