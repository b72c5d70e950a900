/*
 * Append fixed image-server query strings to an image URL. Each adds its own "?", so the receiver
 * should have no query.
 */
package app.util

fun String.withSharpenParams() =
        "$this?op_sharpen=0&resMode=sharp2&wid=535&iccEmbed=0&hei=472&printRes=72&op_usm=1,1,6,0&fmt=jpeg"

fun String.withThumbnailParams() =
        "$this?fmt=jpeg&resMode=sharp2&wid=182&hei=162"

fun String.withZoomParam() =
        "$this?\$aempdzoom\$"
