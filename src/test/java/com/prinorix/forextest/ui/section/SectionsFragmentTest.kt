/*
 * Opens lessons in the home screen's nested navigation host under Robolectric, with content from a
 * stub server, and checks the sections pager. It checks which section HTML each page loads, which
 * sections get marked read, the progress title, the step on to a lesson's test, ratings, links,
 * images, videos and partner registration. Each test goes through openLesson, which waits for the
 * home fragment and its content to be shown before it navigates, and then reaches pages by their
 * pager tag. waitFor is the only way the tests wait: it keeps advancing the main looper until a
 * lookup yields a value.
 */
package com.prinorix.forextest.ui.section

import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.course.video.VideoSectionFragment
import app.courses.CourseRepository
import app.lesson.TestFragment
import app.rive.runtime.kotlin.RiveAnimationView
import app.ui.home.HomeFragment
import android.content.Intent
import app.swipe.topScreen
import imageviewer.JsBridge
import imageviewer.PhotoViewerFragment
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.WebViewActivity
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.CourseService
import com.prinorix.forextest.service.LessonRepository
import com.prinorix.forextest.ui.register.RegisterType
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SectionsFragmentTest {
    /**
     * Field initialisers run in order, so the server is up before the activity below is built.
     */
    private val server = StubServer().start()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication())
    /**
     * Set by openLesson; tests read the back stack from it after they navigate.
     */
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() = server.stop()

    /**
     * Tries get up to 300 times, and a throw or a null both count as not ready, so casts and
     * single() can be used inside it. Each miss advances the main looper by 100 ms of scheduled
     * time and sleeps 10 ms of real time. The limit is therefore 30 s of looper time.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(300) {
            runCatching(get).getOrNull()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens a lesson from the home screen as the lessons list does, once the content is there. */
    private fun openLesson(courseId: Int, lessonId: Int): SectionsFragment {
        val home = waitFor("home") { activity.supportFragmentManager.fragments.single() as HomeFragment }
        host = home.childFragmentManager.findFragmentById(R.id.choose_npa_nav_host_fragment_content_main) as NavHostFragment
        waitFor("content") { home.requireView().findViewById<View>(R.id.container).takeIf { it.isShown } }
        // Navigates the nested host, not the activity's own host, to the sections destination with
        // the lesson under test.
        host.navController.navigate(R.id.sectionsFragment, bundleOf("course_id" to courseId, "lesson_id" to lessonId, "index" to 1))
        return waitFor("sections") { host.topScreen as SectionsFragment }
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is the
     * position unless getItemId is overridden; the fragment exists only once the pager has created
     * it.
     */
    private fun SectionsFragment.page(i: Int): VideoSectionFragment =
        waitFor("page $i") { childFragmentManager.findFragmentByTag("f$i") as VideoSectionFragment }

    /**
     * The left panel is the forward control here: the tests expect it to go from 1/2 to 2/2, and
     * then past the last page.
     */
    private fun SectionsFragment.next() = requireView().findViewById<View>(R.id.leftPanel).performClick()

    /**
     * Title of the navigation bar, in the form current/total, such as "1/2".
     */
    private fun SectionsFragment.progress() =
        requireView().findViewById<View>(R.id.navigationBar).findViewById<TextView>(R.id.title).text.toString()

    /**
     * Data of the last loadDataWithBaseURL call on the page's WebView, as recorded by
     * Robolectric's shadow.
     */
    private fun html(page: VideoSectionFragment) =
        shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data

    @Test
    fun openingALessonShowsItsFirstSectionAndMarksItRead() {
        val sections = openLesson(1, 101)
        assertTrue(html(sections.page(0)).contains("<h3>Currency pairs</h3>"))
        // Marking happens asynchronously, so the read set is polled until section 1001 is in it.
        waitFor("marked") { prefs.getCompletedLessonsInSection(101).takeIf { 1001 in it } }
        assertEquals("1/2", sections.progress())
    }

    @Test
    fun nextMovesOnAndMarksTheNextSectionRead() {
        val sections = openLesson(1, 101)
        // Waiting for the second page first means the pager has created both pages before next is
        // pressed.
        sections.page(1)
        sections.next()
        waitFor("page 2") { sections.progress().takeIf { it == "2/2" } }
        assertTrue(1002 in prefs.getCompletedLessonsInSection(101))
        assertTrue(html(sections.page(1)).contains("Bid and ask"))
    }

    @Test
    fun nextOnTheLastPageOfALessonWithQuestionsOpensItsTest() {
        val sections = openLesson(1, 101)
        sections.page(1)
        sections.next()
        waitFor("page 2") { sections.progress().takeIf { it == "2/2" } }
        sections.next()
        waitFor("test") { sections.childFragmentManager.fragments.filterIsInstance<TestFragment>().single() }
    }

    @Test
    fun aRatingIsStoredAndSentToTheServer() {
        val last = openLesson(1, 101).page(1)
        val rate = last.requireView().findViewById<View>(R.id.rateButton)
        waitFor("rating") { rate.takeIf { it.visibility == View.VISIBLE } }
        val stars = last.requireView().findViewById<RiveAnimationView>(R.id.stars)
        waitFor("stars laid out") { stars.width.takeIf { it > 0 } }
        // the fourth of five stars, between the margins of the stars row
        val margin = stars.width * 0.234f
        // With a width of 1000: margin 234, and x = 234 + 532 × 0.7 = 606.4, inside the band from
        // 60 % to 80 % of the inner row that the fourth star covers.
        val x = margin + (stars.width - 2 * margin) * 0.7f
        // Only the up event is dispatched, and the test expects it to register the choice.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10f, 0))
        assertEquals("Your rating", last.requireView().findViewById<TextView>(R.id.title).text.toString())
        waitFor("sent") { "POST /api/Course/LessonsMark".takeIf { it in server.requests } }
        // A separate repository with a new CourseService loads the ratings after the POST and must
        // report 4 for lesson 101 of course 1.
        val other = CourseRepository(activity, CourseService(), prefs, LessonRepository())
        runBlocking { other.loadRatings() }
        assertEquals(4, other.getRating(1, 101))
    }

    @Test
    fun tappingALinkOpensItInTheInAppBrowser() {
        val page = openLesson(1, 101).page(0)
        val webView = page.requireView().findViewById<WebView>(R.id.webView)
        val url = "https://docs.example/en/pairs.html"
        // The page's client is called directly with a main-frame GET made with a user gesture, the
        // kind of request a tap on a link in the section makes.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The client is expected to have started WebViewActivity with the section's title in
        // EXTRA_TITLE.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("Currency pairs", intent.getStringExtra("EXTRA_TITLE"))
        // Building the browser from the captured intent checks that the activity reads the title
        // and the URL back out.
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Currency pairs", browser.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(url, shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun tappingAnImageOpensThePhotoViewer() {
        val page = openLesson(1, 101).page(1)
        // The page's WebView gives JsBridge to its scripts under the name "Android"; calling
        // clickImg directly does what a tap on an image in the page would.
        val bridge = shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as JsBridge
        bridge.clickImg("file:///android_asset/figures/chart_empty.png")
        waitFor("viewer") { page.childFragmentManager.findFragmentByTag("IMAGE_FRAGMENT_TAG") as PhotoViewerFragment }
    }

    @Test
    fun theVideoOfAVideoSectionPlaysByIntent() {
        // Lesson 201 of course 2 is a video section, and a click on its icon hands the video to
        // whatever app handles ACTION_VIEW.
        val page = openLesson(2, 201).page(0)
        page.requireView().findViewById<View>(R.id.icon).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/watch?v=stubVideo01", intent.dataString)
    }

    @Test
    fun aSectionWithAPartnerCodeOffersRegistration() {
        // The third page of lesson 102 carries a partner code, and its register button navigates
        // the nested host.
        val page = openLesson(1, 102).page(2)
        page.requireView().findViewById<View>(R.id.registerButton).performClick()
        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.registerFragment, entry.destination.id)
        assertEquals("COURSE1", entry.arguments!!.getString("partcode"))
        assertEquals(RegisterType.DEFAULT, entry.arguments!!.getSerializable("type"))
    }

    @Test
    fun anSvgImageIsScaledUpInItsOwnProportions() {
        // The SVG comes from a temp file and is loaded through its file URI, like the asset image
        // in the test above.
        val svg = File.createTempFile("chart", ".svg").apply {
            writeText("""<svg xmlns="http://www.w3.org/2000/svg" width="300" height="150"><rect width="300" height="150"/></svg>""")
        }
        val page = openLesson(1, 101).page(1)
        val bridge = shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as JsBridge
        bridge.clickImg(svg.toURI().toString())
        val viewer = waitFor("viewer") { page.childFragmentManager.findFragmentByTag("IMAGE_FRAGMENT_TAG") as PhotoViewerFragment }
        // The viewer's image view is its second child; waitFor retries until a drawable has been
        // set on it.
        val image = waitFor("image") { ((viewer.requireView() as ViewGroup).getChildAt(1) as ImageView).drawable }
        // 300 x 150 is scaled by 7, the first whole factor that reaches 2000 px in width
        assertEquals(listOf(2100, 1050), listOf(image.intrinsicWidth, image.intrinsicHeight))
    }
}
