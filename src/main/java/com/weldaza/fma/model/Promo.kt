package com.weldaza.fma.model

import java.io.Serializable

/** One promo: [url] is its image, [linkUrl] what "see more" opens. */
data class Promo(
    val title: String,
    val description: String,
    val linkUrl: String,
    val url: String,
    val displayOrder: Int,
) : Serializable
