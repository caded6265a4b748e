/*
 * Shows one course section as a card: the section's HTML description in a WebView, a footer with
 * its title, an optional register button, a video thumbnail that starts playback, and an optional
 * star rating. Every input comes from the arguments bundle that newInstance fills, read back
 * through the getters at the bottom. setupViews builds the page through setupWebView. While the
 * view is started, it then waits a second and shows the stars, whose touches go to onStarTouch and
 * are saved through the repository.
 */
package app.course.video

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.courses.CourseRepository
import app.fragments.BindingFragment
import app.rive.runtime.kotlin.core.Loop
import app.ui.binding.CardLayoutBinding
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Section
import com.prinorix.forextest.ui.register.RegisterType
import imageviewer.JsBridge
import imageviewer.PhotoViewerFragment
import imageviewer.PhotoViewerListener
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.VideoIntents
import utils.UrlOpener
import utils.ViewUtils
import utils.getParcelableCompat

class VideoSectionFragment : BindingFragment<CardLayoutBinding>(), PhotoViewerListener {
    @Inject lateinit var lessonRepository: CourseRepository

    /**
     * Text and background colours are resolved with the alpha byte masked off and printed as hex,
     * e.g. 0xFF333333 gives "333333". They go into an inline style block with the image opacity
     * string, and a null html gives an empty body.
     */
    private fun buildHtml(html: String?, isNightMode: Boolean): String {
        val color = (ContextCompat.getColor(requireContext(),
            if (isNightMode) R.color.textColor2 else R.color.textColor
        ) and 0xffffff).toString(16)

        val bgColor = (ContextCompat.getColor(requireContext(), R.color.bgColor) and 0xffffff).toString(16)
        val opacity = getString(R.string.opacity)
        val style = "<style>  img { opacity: $opacity;}body {text-align:justify; color:#$color;background:#$bgColor;} </style>"
        // What is returned is HtmlCompat's parsed result turned back into a String with toString,
        // not the template itself.
        return HtmlCompat.fromHtml(
            "<![CDATA[<body>$style ${html ?: ""}</body>]]>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()
    }

    private fun setupWebView() {
        val isNightMode = ViewUtils.isDarkMode(requireContext())
        var html = buildHtml(section?.desc, isNightMode)
        // Image tags are rewritten before the night-mode replacement, and the link handler below
        // searches this final string.
        html = JsBridge.wrapImgTags(html)

        if (isNightMode) {
            // In night mode only the stylesheet name changes here; the colours were already picked
            // in buildHtml.
            html = html.replace("stylelessons1.css", "stylelessons2.css")
        }

        val binding = binding ?: return
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bgColor))
        // Page scripts reach this bridge under the name Android, which needs JavaScript to be
        // enabled above.
        binding.webView.addJavascriptInterface(JsBridge(this), "Android")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error cancels that load instead of letting it proceed.
                handler?.cancel()
            }

            // Every link is consumed by returning true, so the WebView never navigates away from
            // the section page itself.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val title: String?
                val url = request.url.toString()

                // Play Store links go to UrlOpener instead of the in-app link screen.
                if (url.contains("play.google.com", ignoreCase = true)) {
                    UrlOpener.open(requireContext(), url)
                    return true
                }

                // Fallback title: a fixed string for that URL, otherwise the section title, which
                // may be null.
                title = if (url.contains("analytics_for_beginners")) {
                    getString(R.string.sma_analytics_for_beginners)
                } else {
                    section?.title
                }

                // The heading inside the accent block, if any, becomes the link title
                var headIndex = html.indexOf("accent-block", ignoreCase = true)

                if (headIndex != -1) {
                    headIndex = html.indexOf("<h3>", headIndex, ignoreCase = true)
                }

                // first is the index just past "<h3>" (4 characters), second is the next "<" after
                // it. With no heading found, both stay -1 and the fallback title is kept.
                val range =
                    if (headIndex == -1) {
                        Pair(headIndex, -1)
                    } else {
                        Pair(headIndex + 4, html.indexOf("<", headIndex + 1, ignoreCase = true))
                    }

                var linkTitle = title

                if (range.second != -1) {
                    // Only the text before the first colon is kept, e.g. "Tip: read this" becomes
                    // "Tip".
                    linkTitle = html.substring(range.first, range.second).substringBefore(":")
                }

                val controller = NavHostFragment.findNavController(this@VideoSectionFragment)
                val bundle = Bundle().apply {
                    putString("EXTRA_TITLE", linkTitle ?: "")
                    putString("EXTRA_URL", url)
                }
                controller.navigate(R.id.action_fragment_video_section_to_fragment_link, bundle)
                return true
            }
        }

        binding.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")

        val footerText = section?.title ?: ""
        binding.footer.visibility = if (footerText.isEmpty()) View.GONE else View.VISIBLE
        binding.footerText.text = footerText

        // The register button shows only when a partcode exists, and a click passes that code to
        // openRegistration.
        ViewUtils.setVisible(binding.registerButton, section?.partcode != null)
        section?.partcode?.let { partcode ->
            binding.registerButton.setOnClickListener { view -> openRegistration(partcode, view) }
        }

        // Only hasVideo false hides the video card and stops here. A null section falls through
        // and shows the card with an empty video id.
        if (section?.hasVideo == false) {
            binding.footerCard.visibility = View.GONE
            return
        }
        binding.icon.setOnClickListener { view -> openVideo(view) }

        val urlVideo = section?.urlVideo ?: ""
        // The urlVideo value is used as the video id in the YouTube thumbnail path.
        val thumbnailUrl = "https://img.youtube.com/vi/$urlVideo/0.jpg"
        Glide.with(requireContext()).load(thumbnailUrl).centerCrop().into(binding.badge)
    }

    private fun openRegistration(partcode: String, view: View) {
        val controller = NavHostFragment.findNavController(this)
        val bundle = Bundle().apply {
            putSerializable("type", RegisterType.DEFAULT)
            putString("partcode", partcode)
        }
        controller.navigate(R.id.action_fragment_video_section_to_fragment_register, bundle)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("registration_started_from_video_course", null)
    }

    private fun openVideo(view: View) {
        try {
            val context = requireContext()
            val urlVideo = section?.urlVideo ?: ""
            // Any failure while building or starting the player intent is printed and swallowed,
            // so a tap on the icon does not crash the screen.
            startActivity(VideoIntents.create(context, urlVideo, false, false))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun setupViews() {
        setupWebView()
        val isNightMode = ViewUtils.isDarkMode(requireContext())

        lifecycleScope.launch {
            // The block reruns each time the lifecycle reaches STARTED and is cancelled when it
            // drops below, so the one-second wait and the rating read repeat on every return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val binding = binding ?: return@repeatOnLifecycle

                if (!showRateButton) return@repeatOnLifecycle

                delay(1000)

                ViewUtils.setVisible(binding.rateButton, showRateButton)
                // A stored rating switches the heading and picks the animation. With none, "0_"
                // plus the theme plays, e.g. "0_dark".
                val rating = lessonRepository.getRating(courseId, lessonId)

                if (rating != null) {
                    binding.title.text = getString(R.string.sma_your_rating)
                }

                val theme = if (isNightMode) "dark" else "light"
                binding.stars.play("${rating ?: 0}_$theme", Loop.ONESHOT)
                // The listener keeps the rating read at this point until the block reruns.
                binding.stars.setOnTouchListener { view, event -> onStarTouch(rating, binding, theme, view, event) }
            }
        }
    }

    /**
     * Acts only on ACTION_UP and always returns false, so the touch is never consumed. With a
     * stored rating it only replays that rating's animation. Without one it derives a rating from
     * the touch position and saves it in the background.
     */
    private fun onStarTouch(rating: Int?, binding: CardLayoutBinding, theme: String, view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false

        var ratingNow = rating

        if (ratingNow == null) {
            // Map the touch position across the stars row to a rating from 1 to 5
            val starsWidth = view.width * 0.23397435897435898

            val starsX = event.x - starsWidth
            if (starsX <= 0.0) return false

            // For a width of 1000, a tap at x 500 gives 266/532*5 = 2.5, plus 1 is 3.5, truncated
            // to 3. Taps in the left margin returned above.
            ratingNow = (1 + starsX / (view.width - starsWidth * 2) * 5).toInt()

            // Taps past the stars, at about x 766 or more for a width of 1000, give 6 or more and
            // are ignored.
            if (ratingNow > 5) return false

            lifecycleScope.launch {
                try {
                    // Save errors are dropped, and the animation and heading below still update.
                    lessonRepository.saveRating(courseId, lessonId, ratingNow)
                } catch (e: Throwable) {}
            }
        }

        binding.stars.play("${ratingNow}_$theme", Loop.ONESHOT)

        binding.title.setText(R.string.sma_your_rating)
        return false
    }

    override fun showUrlDialog(url: String) {
        // For these course ids, image taps from the page open no viewer.
        if (listOf(9, 109, 209, 309, 409, 509, 609).contains(courseId)) return
        PhotoViewerFragment.show(childFragmentManager, url)
    }

    /**
     * Missing arguments give -1 for both ids, a null section and false for showRateButton.
     */
    private val courseId get() = arguments?.getInt("EXTRA_COURSE_ID", -1) ?: -1
    private val lessonId get() = arguments?.getInt("EXTRA_LESSON_ID", -1) ?: -1
    private val section get() = arguments?.let { it.getParcelableCompat("EXTRA_SECTION", Section::class.java) }
    private val showRateButton get() = arguments?.getBoolean("EXTRA_SHOW_RATE_BUTTON") ?: false
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardLayoutBinding {
        return CardLayoutBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Writes the keys the getters above read; a fragment created without it has no section and
         * no rating.
         */
        fun newInstance(section: Section, showRateButton: Boolean, courseId: Int, lessonId: Int) = VideoSectionFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_SECTION", section)
                putBoolean("EXTRA_SHOW_RATE_BUTTON", showRateButton)
                putInt("EXTRA_COURSE_ID", courseId)
                putInt("EXTRA_LESSON_ID", lessonId)
            }
        }
    }
}
