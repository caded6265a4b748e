/*
 * Checks MainActivity from start-up under Robolectric against a StubServer. launch() runs until
 * the home container shows and the course list's first item is an advert, and each test works from
 * there. The tests cover what start-up stores from the server's location, where course rows,
 * advert banners, the bottom tabs and back lead, and that a stored language reaches the activity's
 * configuration. The course list is read from the nav host's first child fragment, and navigation
 * is checked through the nav controller's back stack.
 */
package com.prinorix.forextest

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.client.DomainHolder
import app.courses.ui.CourseListAdapter
import app.courses.ui.ListItemType
import app.swipe.navHost
import app.ui.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.courses.CoursesFragment
import com.prinorix.forextest.ui.runUntil
import com.prinorix.forextest.ui.widget.ExitDialogFragment
import com.prinorix.forextest.ui.widget.LinkDialogFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Two waits: first the list exists with its adapter, then adverts are at its top, which
        // the tests reading item 0 rely on.
        runUntil { activity.home?.binding?.container?.isShown == true && activity.courses()?.adapter is CourseListAdapter }
        runUntil { (activity.courses()?.adapter as? CourseListAdapter)?.getItem(0)?.type == ListItemType.ADVERTISE }
        return activity
    }

    private val MainActivity.home get() = supportFragmentManager.fragments.firstOrNull() as HomeFragment?
    private val HomeFragment.binding get() = view?.let { app.ui.binding.RiveNavigationBinding.bind(it) }
    private fun MainActivity.courses() = navHost.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv)

    @Test
    fun launchReachesTheCourseListOfTheServerAfterTheStartupLoad() {
        // The location served to the app: the checks below expect its country code lower-cased,
        // isEu false, and the link's host as the domain.
        server.location = StubServer.Location("AU", "Australia", "OC", false, "https://www.au-broker.example/")
        val activity = launch()

        assertTrue(activity.home!!.binding!!.navigation.isShown)
        assertEquals(R.id.landing_firstFragment, activity.navHost.navController.currentDestination?.id)
        val adapter = activity.courses()!!.adapter as CourseListAdapter
        val items = (0 until adapter.itemCount).map { adapter.getItem(it)!! }
        assertEquals(ListItemType.ADVERTISE, items[0].type)
        assertTrue(items[0].advertises!!.isNotEmpty())
        // Course names must match the bundled courses.json in order, items without a course
        // skipped; the relative path resolves against the working directory the tests run in.
        val served = JsonParser.parseString(File("src/main/assets/en/courses.json").readText()).asJsonArray
        assertEquals(served.map { it.asJsonObject["name"].asString }, items.mapNotNull { it.course?.name })

        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        assertEquals("au", prefs.countryCode)
        assertFalse(prefs.isEu)
        assertEquals("au-broker.example", DomainHolder.domain)
    }

    @Test
    fun tappingACourseOpensItsLessons() {
        val activity = launch()
        val rv = activity.courses()!!
        val position = (0 until rv.adapter!!.itemCount).first { (rv.adapter as CourseListAdapter).getItem(it)!!.course != null }
        val course = (rv.adapter as CourseListAdapter).getItem(position)!!.course!!

        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // A condition that never holds, so the wait lasts as long as runUntil allows before the
        // back stack is read.
        runUntil { false }

        val entry = activity.navHost.navController.currentBackStackEntry!!
        assertEquals(R.id.landing_lesson_detail_fragment, entry.destination.id)
        assertEquals(course.id, entry.arguments!!.getInt("course_id"))
    }

    @Test
    fun bannerTapsFollowTheAdvertType() {
        val activity = launch()
        // The webinars screen is not in the build yet: its destination gets a plain fragment.
        activity.navHost.childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any class that fails to instantiate gets a bare Fragment, so navigating to its
            // destination does not throw.
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        val nav = activity.navHost.navController
        fun tapAdvert(title: String) {
            // Looked up again before each tap, since the list is returned to by a pop between
            // taps.
            runUntil { (activity.courses()?.adapter as? CourseListAdapter)?.getItem(0)?.type == ListItemType.ADVERTISE }
            val pager = activity.courses()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewPager2>(R.id.pager)
            val pages = pager.getChildAt(0) as RecyclerView
            // Pages are turned one by one and idled so each view holder exists, up to the page
            // with this title; first() throws if none matches.
            val position = (0 until pages.adapter!!.itemCount).first { i ->
                pager.setCurrentItem(i, false)
                shadowOf(Looper.getMainLooper()).idle()
                pages.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.title).text == title
            }
            pages.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        tapAdvert("Weekly market outlook") // webinar
        // A webinar advert navigates with its name as webinar_name.
        assertEquals(R.id.landing_webinars, nav.currentDestination?.id)
        assertEquals("Weekly market outlook", nav.currentBackStackEntry!!.arguments!!.getString("webinar_name"))
        nav.popBackStack()
        tapAdvert("Trading with leverage") // video_course, link "2"
        assertEquals(R.id.landing_lesson_detail_fragment, nav.currentDestination?.id)
        // The advert's link becomes course_id 2 on the lesson screen.
        assertEquals(2, nav.currentBackStackEntry!!.arguments!!.getInt("course_id"))
        nav.popBackStack()
        tapAdvert("Open a demo account") // banner
        val courses = activity.navHost.childFragmentManager.primaryNavigationFragment!!
        // A banner advert opens the link dialog on the courses screen's child manager instead of
        // navigating.
        assertTrue(courses.childFragmentManager.findFragmentByTag("LINK_DIALOG") is LinkDialogFragment)
    }

    @Test
    fun aLessonAskedForOverAnOpenLessonIsOpened() {
        val activity = launch()
        val rv = activity.courses()!!
        val positions = (0 until rv.adapter!!.itemCount).filter { (rv.adapter as CourseListAdapter).getItem(it)!!.course != null }
        val other = (rv.adapter as CourseListAdapter).getItem(positions.last())!!.course!!.id
        rv.findViewHolderForAdapterPosition(positions.first())!!.itemView.performClick()
        val nav = activity.navHost.navController
        runUntil { nav.currentDestination?.id == R.id.landing_lesson_detail_fragment }

        // showLesson over an open lesson screen replaces it: the entry below stays the course tab,
        // not the first course's lessons.
        activity.home!!.showLesson(other, null)
        runUntil { nav.currentBackStackEntry?.arguments?.getInt("course_id") == other }

        assertEquals(R.id.landing_lesson_detail_fragment, nav.currentDestination?.id)
        assertEquals(other, nav.currentBackStackEntry!!.arguments!!.getInt("course_id"))
        assertEquals(R.id.landing_firstFragment, nav.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun theCoursesTabAfterTwoOtherTabsShowsTheCourseList() {
        val activity = launch()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.navigation)

        // Two other tabs first, then back to courses.
        for (tab in listOf(R.id.landing_course_detail, R.id.landing_podcasts_fragment, R.id.landing_firstFragment)) {
            tabs.selectedItemId = tab
            runUntil { activity.navHost.navController.currentDestination?.id == tab }
        }

        runUntil { activity.navHost.childFragmentManager.primaryNavigationFragment is CoursesFragment }
        assertTrue(activity.navHost.childFragmentManager.primaryNavigationFragment is CoursesFragment)
        // Returning to the courses tab leaves nothing below it on the back stack.
        assertNull(activity.navHost.navController.previousBackStackEntry)
        assertTrue(tabs.menu.findItem(R.id.landing_firstFragment).isChecked)
    }

    @Test
    fun backAtTheStartAsksToExit() {
        val activity = launch()

        // Back on the course tab shows the exit dialog rather than finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { false }
        val dialog = activity.home!!.childFragmentManager.findFragmentByTag("EXIT_DIALOG") as ExitDialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the positive button's work runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun theStoredLanguageIsApplied() {
        // Stored before the activity is built, so it is there when the activity starts.
        AppPreferences(RuntimeEnvironment.getApplication()).language = "ru"

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals("ru", activity.resources.configuration.locales[0].language)
    }
}
