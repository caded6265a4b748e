/*
 * Checks the swipe pager that pushed screens are placed in, inside MainActivity's nav host, with a
 * StubServer taking the app's requests. openLessons() launches the app, taps the first course row
 * and waits until a LessonsFragment is the top page of the SwipePagerFragment tagged
 * "SwipeBackFragment". The tests then swipe with synthetic touch events sent through the window,
 * press back, or navigate to a lesson's sections. atTheTab counts a return as done only when the
 * nav controller is at the course tab and the pager fragment has been removed.
 */
package app.swipe

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.courses.ui.CourseListAdapter
import app.ui.home.HomeFragment
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.lessons.LessonsFragment
import com.prinorix.forextest.ui.runUntil
import com.prinorix.forextest.ui.section.SectionsFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SwipeBackTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    private lateinit var navHost: NavHostFragment
    /**
     * Looked up by tag on every read, so it is null while no pushed screen is shown.
     */
    private val pager get() = navHost.childFragmentManager.findFragmentByTag("SwipeBackFragment") as SwipePagerFragment?
    private val atTheTab get() = navHost.navController.currentDestination?.id == R.id.landing_firstFragment && pager == null

    /** Launches the app and opens the first course's lessons from the course list. */
    private fun openLessons(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.first() as HomeFragment
        navHost = home.childFragmentManager.findFragmentById(R.id.choose_npa_nav_host_fragment_content_main) as NavHostFragment
        val list = { navHost.childFragmentManager.fragments.first().view?.findViewById<RecyclerView>(R.id.rv) }
        // Waits for the home container to show and the course list to hold more than one item.
        runUntil { home.view!!.findViewById<View>(R.id.container).isShown && (list()?.adapter?.itemCount ?: 0) > 1 }
        val adapter = list()!!.adapter as CourseListAdapter
        // The first item with a course; items without one are skipped.
        val position = (0 until adapter.itemCount).first { adapter.getItem(it)!!.course != null }
        list()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        runUntil { pager?.childFragmentManager?.fragments?.lastOrNull() is LessonsFragment }
        // Gives the push another 500 ms of looper time before the tests check or swipe it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    @Test
    fun aPushedScreenSitsInTheSwipePager() {
        openLessons()

        val viewPager = pager!!.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(R.id.landing_lesson_detail_fragment, navHost.navController.currentDestination?.id)
        // The pushed lessons are pager item 1, not the first page.
        assertEquals(1, viewPager.currentItem)
        val page = pager!!.childFragmentManager.fragments.last() as LessonsFragment
        assertTrue(page.isResumed)
        // The page gets the same course_id as the back stack entry.
        assertEquals(navHost.navController.currentBackStackEntry!!.arguments!!.getInt("course_id"), page.requireArguments().getInt("course_id"))
    }

    /** A finger drawn across [view] over 300 ms, through the window: to the right, or to the left. */
    private fun swipe(activity: MainActivity, view: View, right: Boolean) {
        // Window coordinates, because the events are dispatched to the decor view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // 10 px in from either edge: a right swipe runs from x = 10 to width - 10, a left one the
        // other way.
        val (from, to) = if (right) 10f to view.width - 10f else view.width - 10f to 10f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, t: Long, x: Float) = activity.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(start, start + t, action, at[0] + x, at[1] + view.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 0, from)
        // Ten moves 30 ms apart, each a tenth of the way, with looper time between them; on a
        // 1080-wide view each step is (1070 - 10) / 10 = 106 px.
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            touch(MotionEvent.ACTION_MOVE, i * 30L, from + i * (to - from) / 10)
        }
        // The UP lands at 300 ms on the far edge.
        touch(MotionEvent.ACTION_UP, 300, to)
    }

    @Test
    fun aCompletedSwipePopsBackToTheTab() {
        val activity = openLessons()

        // A full swipe right on the pager pops the pushed screen.
        swipe(activity, pager!!.requireView(), right = true)
        runUntil { atTheTab }

        assertTrue(atTheTab)
    }

    @Test
    fun inALessonASwipeTurnsTheSectionAndFromTheFirstOneSwipesTheScreenBack() {
        val activity = openLessons()
        // Opens the sections of lesson 101 in course 1 over the lessons.
        navHost.navController.navigate(R.id.sectionsFragment, bundleOf("course_id" to 1, "lesson_id" to 101, "index" to 1))
        // until the loading skeleton over the sections has gone
        runUntil { (navHost.topScreen as? SectionsFragment)?.view?.findViewById<View>(R.id.list)?.isShown == false }
        val sections = (navHost.topScreen as SectionsFragment).requireView().findViewById<ViewPager2>(R.id.viewPager)

        // A left swipe turns to section 1 inside the sections pager rather than leaving the
        // screen.
        swipe(activity, sections, right = false)
        runUntil { sections.currentItem == 1 && sections.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        assertEquals(1, sections.currentItem)
        swipe(activity, sections, right = true)
        runUntil { sections.currentItem == 0 && sections.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        // Swiping right from section 1 only turns back to section 0; the sections screen stays.
        assertEquals(R.id.sectionsFragment, navHost.navController.currentDestination?.id)
        // From the first section the same swipe pops the screen back to the lessons.
        swipe(activity, sections, right = true)
        runUntil { navHost.topScreen is LessonsFragment }

        assertEquals(R.id.landing_lesson_detail_fragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun backStillPops() {
        val activity = openLessons()

        activity.onBackPressedDispatcher.onBackPressed()
        // The page first slides off; until then the lessons stay in the pager.
        assertTrue(pager!!.childFragmentManager.fragments.last() is LessonsFragment)
        runUntil { atTheTab }

        assertTrue(atTheTab)
        // Afterwards the pager fragment is removed from the nav host altogether.
        assertNull(navHost.childFragmentManager.findFragmentByTag("SwipeBackFragment"))
    }
}
