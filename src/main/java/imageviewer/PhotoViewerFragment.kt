package imageviewer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.d0_2
import androidx.lifecycle.y_2
import java.net.URL
import k1.g_2
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.DialogShower
import utils.ViewUtils

class PhotoViewerFragment : androidx.fragment.app.h_2(), u1.e_2 {

    private lateinit var photoView: u1.k_2

    override fun D0(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View? {

        val context = z() ?: return null

        val progressBar = ProgressBar(z())
        progressBar.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = android.view.Gravity.CENTER
        }
        photoView = u1.k_2(z())
        photoView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        val parentViewLayout = FrameLayout(B1())
        parentViewLayout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // The progress bar is added first so the photo view draws over it; GlideImageListener
        // hides the child at index 0, so this order must stay.
        parentViewLayout.setBackgroundColor(androidx.core.content.a_2.c(B1(), R.color.black))
        // A clickable backdrop consumes touches instead of letting them reach views underneath.
        parentViewLayout.isClickable = true
        parentViewLayout.addView(progressBar)
        parentViewLayout.addView(photoView)

        return parentViewLayout
    }

    override fun W0() {
        super.W0()

        // The window is stretched to full size with a transparent background, so only the black
        // layout shows.
        Z1()?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Z1()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun Y0(view: View, savedInstanceState: Bundle?) {
        super.Y0(view, savedInstanceState)

        val url = x()?.getString(EXTRA_URL) ?: ""

        val photoViewTarget = u1.l_2(photoView)
        photoViewTarget.X(this)

        // The extension check ignores case: SVG files are rasterised here, and everything else is
        // loaded straight from the URL.
        val isSvg = url.endsWith(".svg", true)

        val listener = GlideImageListener(view, photoViewTarget)

        if (isSvg) {
            y_2.a(this).launch {
                try {
                    val bitmap = downloadBitmap(url)
                    com.bumptech.glide.b_2.v(this@PhotoViewerFragment)
                            .u(bitmap)
                            .J0(listener)
                            .H0(photoView)
                } catch (e: Throwable) {
                    // Any download or parse failure is only logged, and the progress bar then
                    // stays visible.
                    e.printStackTrace()
                }
            }
        } else {
            com.bumptech.glide.b_2.v(this)
                    .v(url)
                    .a(k1.h_2().j().d0(Int.MIN_VALUE, Int.MIN_VALUE))
                    .J0(listener)
                    .H0(photoView)
        }
    }

    private suspend fun downloadBitmap(url: String): Bitmap {

        // The stream is opened and parsed on Dispatchers.IO because Android rejects network access
        // on the main thread.
        val svg = withContext(Dispatchers.IO) {
            q1.g_2.l(URL(url).openStream())
        }

        // Upscale until the document is at least 2000 px wide
        var scale = 1
        var width = svg.g()
        // Scale grows by one each pass and multiplies the running width, e.g. 300 becomes 600,
        // then 1800, then 7200 with scale 4.
        while (width < 2_000f) {
            scale++
            width *= scale
        }
        val height = svg.f() * scale

        svg.t(width)
        svg.s(height)

        // Dimensions are rounded up so a fractional size never loses its last pixel row or column.
        val bitmap = Bitmap.createBitmap(ceil(svg.g()).toInt(), ceil(svg.f()).toInt(),
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        svg.o(canvas)

        return bitmap
    }

    override fun j(imageView: ImageView?) {
        W1()
    }

    companion object {

        private const val EXTRA_URL = "EXTRA_URL"
        private const val IMAGE_FRAGMENT_TAG = "IMAGE_FRAGMENT_TAG"

        /**
         * The URL travels in the argument bundle under EXTRA_URL, which Y0 reads back.
         */
        fun newInstance(url: String): PhotoViewerFragment {
            return PhotoViewerFragment().apply {
                H1(Bundle().apply {
                    putString(EXTRA_URL, url)
                })
            }
        }

        fun show(fm: androidx.fragment.app.q_2, url: String) {
            DialogShower.show(newInstance(url), fm, IMAGE_FRAGMENT_TAG)
        }
    }

    class GlideImageListener(
            private val container: View,
            private val photoTarget: u1.l_2
    ) : g_2<Drawable> {

        override fun n(e: U0.q_2?,
                       model: Any?,
                       target: l1.h_2<Drawable>,
                       isFirstResource: Boolean): Boolean {

            return false
        }

        override fun e(resource: Drawable,
                       model: Any,
                       target: l1.h_2<Drawable>,
                       dataSource: S0.a_2,
                       isFirstResource: Boolean): Boolean {
            (container as? FrameLayout)?.let { d0_2.a(it, 0) }?.let {
                ViewUtils.setVisible(it, false)
            }

            photoTarget.l0()
            return false
        }
    }

}
