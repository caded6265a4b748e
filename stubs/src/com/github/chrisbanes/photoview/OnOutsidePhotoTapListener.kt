// Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.OnOutsidePhotoTapListener (PhotoView
// is served only by JitPack): told of a tap beside the picture.
package com.github.chrisbanes.photoview

import android.widget.ImageView

fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView?)
}
