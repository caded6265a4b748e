/*
 * Shows one image full screen in a dialog and closes it on a tap outside the picture. onCreateView
 * builds a black FrameLayout with a centred progress bar under a PhotoView, and onViewCreated,
 * which relies on photoView being set there, loads the URL from the arguments. SVG URLs are
 * downloaded and rendered to an enlarged bitmap in a coroutine before Glide gets them, while other
 * URLs go to Glide at original size. Either way GlideImageListener hides the progress bar and
 * refreshes the zoom attacher once the drawable is ready.
 */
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
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.caverock.androidsvg.SVG
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import com.prinorix.forextest.R
import java.net.URL
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.showAllowStateLoss
import utils.ViewUtils

class PhotoViewerFragment : DialogFragment(), OnOutsidePhotoTapListener {

    private lateinit var photoView: PhotoView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                    savedInstanceState: Bundle?): View? {

        // Without a context no view is built and null is returned.
        val context = getContext() ?: return null

        val progressBar = ProgressBar(getContext())
        progressBar.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = android.view.Gravity.CENTER
        }
        photoView = PhotoView(getContext())
        photoView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        val parentViewLayout = FrameLayout(requireContext())
        parentViewLayout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        parentViewLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
        parentViewLayout.isClickable = true
        // The progress bar must be added first: it becomes child 0, which GlideImageListener
        // hides, and the PhotoView is drawn above it.
        parentViewLayout.addView(progressBar)
        parentViewLayout.addView(photoView)

        return parentViewLayout
    }

    override fun onStart() {
        super.onStart()

        // A full-size, transparent window lets the black layout cover the whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument yields an empty URL, which takes the non-SVG Glide path.
        val url = arguments?.getString(EXTRA_URL) ?: ""

        val attacher = PhotoViewAttacher(photoView)
        attacher.setOnOutsidePhotoTapListener(this)

        // Case-insensitive, so "map.SVG" also counts.
        val isSvg = url.endsWith(".svg", true)

        val listener = GlideImageListener(view, attacher)

        if (isSvg) {
            // The coroutine is tied to the fragment's lifecycle; only the download inside
            // downloadBitmap moves to IO, and the Glide call runs on the main thread.
            lifecycleScope.launch {
                try {
                    val bitmap = downloadBitmap(url)
                    Glide.with(this@PhotoViewerFragment)
                            .load(bitmap)
                            .listener(listener)
                            .into(photoView)
                } catch (e: Throwable) {
                    // Download, parse or bitmap errors are only printed; the listener is never
                    // called, so the progress bar stays visible.
                    e.printStackTrace()
                }
            }
        } else {
            // dontTransform and SIZE_ORIGINAL make Glide decode at the image's own pixel size
            // without fitting it to the view, leaving scaling to PhotoView.
            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions().dontTransform().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .listener(listener)
                    .into(photoView)
        }
    }

    /**
     * Only fetching and parsing switch to IO; scaling and rendering run on the caller's
     * dispatcher.
     */
    private suspend fun downloadBitmap(url: String): Bitmap {

        val svg = withContext(Dispatchers.IO) {
            URL(url).openStream().use { SVG.getFromInputStream(it) }
        }

        // Upscale until the document is at least 2000 px wide; a missing width (-1) is left as it is
        var scale = 1
        var width = svg.documentWidth
        // Scale grows by one each pass and multiplies the document's width, e.g. 300 becomes 600,
        // then 900, and so on up to 2100 with scale 7.
        while (width > 0f && width < 2_000f) {
            scale++
            width = svg.documentWidth * scale
        }
        // Height takes the same factor, keeping the aspect ratio: 300x200 gives scale 7 and
        // 2100x1400.
        val height = svg.documentHeight * scale

        // Writing the scaled size back keeps the document in step with the bitmap allocated below
        // from these same values.
        svg.documentWidth = width
        svg.documentHeight = height

        // ceil rounds fractional sizes up, e.g. 2100.4 to 2101. A width of -1 gives a non-positive
        // size, which createBitmap rejects with an exception caught in onViewCreated.
        val bitmap = Bitmap.createBitmap(ceil(svg.documentWidth).toInt(), ceil(svg.documentHeight).toInt(),
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        svg.renderToCanvas(canvas)

        return bitmap
    }

    override fun onOutsidePhotoTap(imageView: ImageView?) {
        // Called by the attacher for taps outside the drawn image.
        dismiss()
    }

    companion object {

        private const val EXTRA_URL = "EXTRA_URL"
        private const val IMAGE_FRAGMENT_TAG = "IMAGE_FRAGMENT_TAG"

        /**
         * The URL travels in the argument bundle under EXTRA_URL, which onViewCreated reads back.
         */
        fun newInstance(url: String): PhotoViewerFragment {
            return PhotoViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_URL, url)
                }
            }
        }

        fun show(fm: FragmentManager, url: String) {
            // Each call creates a new fragment under IMAGE_FRAGMENT_TAG.
            newInstance(url).showAllowStateLoss(fm, IMAGE_FRAGMENT_TAG)
        }
    }

    /**
     * Gets the root FrameLayout and the attacher, and reacts to Glide's result for the PhotoView.
     */
    class GlideImageListener(
            private val container: View,
            private val attacher: PhotoViewAttacher
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?,
                       model: Any?,
                       target: Target<Drawable>,
                       isFirstResource: Boolean): Boolean {

            // Returning false lets Glide apply its default failure handling; the progress bar
            // stays shown.
            return false
        }

        override fun onResourceReady(resource: Drawable,
                       model: Any,
                       target: Target<Drawable>,
                       dataSource: DataSource,
                       isFirstResource: Boolean): Boolean {
            (container as? FrameLayout)?.let { it[0] }?.let {
                // Child 0 of the root is the progress bar added first in onCreateView.
                ViewUtils.setVisible(it, false)
            }

            // Recomputes the zoom matrix for the new drawable's size.
            attacher.update()
            // False lets Glide put the drawable into the PhotoView itself.
            return false
        }
    }

}
