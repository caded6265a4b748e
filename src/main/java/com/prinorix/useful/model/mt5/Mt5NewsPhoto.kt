/*
 * Holds one photo news item whose body is a list of images, along with its tags.
 */
package com.prinorix.useful.model.mt5

data class Mt5NewsPhoto(
    var id: String?,
    val visited: Int,
    val title: String,
    val tags: List<Mt5TagShort>,
    val timestamp: Int,
    val description: String,
    val body: List<Mt5NewsPhotoImage>
)
