/*
 * Drives the three-page registration ViewPager2 inside MainActivity over a StubServer. It covers
 * form validation on page 0, the offer and features pages, account creation, a rejected demo
 * account, and the phone prefix that follows the country. open must run first, because it sets
 * activity and screen, which every helper reads. Pages are the children of the pager's internal
 * RecyclerView, so page(i) works only once that page's holder is bound. click waits for the pager
 * to settle after each button.
 */
package com.prinorix.forextest.ui.register

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.client.AccountClient
import app.swipe.topScreen
import app.ui.home.HomeFragment
import com.google.android.material.textfield.TextInputLayout
import com.prinorix.forextest.MainActivity
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.courses.CoursesNavActions
import com.prinorix.forextest.ui.runUntil
import com.prinorix.useful.model.AccountRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {
    private val server = StubServer().start()
    private lateinit var activity: MainActivity
    private lateinit var screen: View

    @After
    fun tearDown() = server.stop()

    /**
     * Starts the app and opens registration the way the course list's register row does, or with a
     * partner code as a lesson's register button does.
     */
    private fun open(type: RegisterType, partcode: String? = null) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = { activity.supportFragmentManager.fragments.firstOrNull() as HomeFragment? }
        val host = { home()?.childFragmentManager?.findFragmentById(R.id.choose_npa_nav_host_fragment_content_main) as NavHostFragment? }
        // The first landing destination becoming current is taken as the sign that the nav host is
        // ready to navigate.
        runUntil { host()?.navController?.currentDestination?.id == R.id.landing_firstFragment }
        // Without a partner code, the route comes from CoursesNavActions as the course list's row
        // does. With a code, the destination and its arguments are given directly.
        if (partcode == null) host()!!.navController.navigate(CoursesNavActions.toRegister(type))
        else host()!!.navController.navigate(R.id.registerFragment, bundleOf("type" to type, "partcode" to partcode))
        runUntil { host()!!.topScreen is RegisterFragment }
        screen = host()!!.topScreen!!.requireView()
        // The first page's holder must exist before field() can read it.
        runUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) != null }
    }

    private val pager get() = screen.findViewById<ViewPager2>(R.id.pager)
    /**
     * The pager's first child is its internal RecyclerView. The !! throws for a page that is not
     * bound.
     */
    private fun page(index: Int) = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView
    private fun field(id: Int) = page(0).findViewById<TextInputLayout>(id)
    private fun type(id: Int, text: String) = field(id).editText!!.setText(text)
    private fun click(page: Int) {
        page(page).findViewById<View>(R.id.button).performClick()
        // A button may scroll the pager to another page. Waiting for IDLE makes currentItem final
        // before it is asserted.
        runUntil { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
    }

    private fun fillForm(email: String) {
        // The double space inside the name is part of a form that is expected to pass.
        type(R.id.name, "Ann  Lee")
        type(R.id.email, email)
        type(R.id.country, "Germany")
        // append rather than setText, so the prefix that the country put in stays in front of the
        // number.
        field(R.id.phone).editText!!.append("30 1234 5678")
    }

    @Test
    fun aValidFormLeadsThroughOfferAndFeaturesToTheNewAccountsLogin() {
        open(RegisterType.DEFAULT)
        fillForm("ann@example.com")
        click(0)
        assertEquals(1, pager.currentItem)
        click(1)
        assertEquals(2, pager.currentItem)
        // back walks the pages, forward again
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        assertEquals(1, pager.currentItem)
        click(1)
        // The bonus switcher is toggled before finishing, and the startup bonus request is then
        // expected on the server.
        page(2).findViewById<View>(R.id.bonusSwitcher).performClick()
        click(2)
        // The account header appearing marks that the account has been created.
        runUntil { screen.findViewById<View>(R.id.header).isShown }

        val login = screen.findViewById<TextView>(R.id.login).text.toString()
        // toInt throws if the login shown is not a number.
        assertTrue(login.toInt() > 0)
        assertEquals("Stub-Real", screen.findViewById<TextView>(R.id.server).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.password).text.isNotEmpty())
        assertTrue("POST /api/Bonus/activatestartupbonus" in server.requests)
        assertFalse(screen.findViewById<View>(R.id.layout).isShown)
    }

    @Test
    fun eachBadFieldShowsItsErrorAndTheFormStays() {
        open(RegisterType.DEFAULT)
        fillForm("ann@example.com")
        // Each case puts one bad value into an otherwise valid form. Only that field may show its
        // error, and the pager must stay on page 0.
        val cases = listOf(
            Triple(R.id.name, "Ann", R.string.error_name),
            Triple(R.id.email, "ann@example", R.string.error_email),
            Triple(R.id.phone, "+49 301", R.string.error_phone),
        )
        for ((id, bad, error) in cases) {
            // The good value is kept and put back after the case, so each case starts from a fully
            // valid form.
            val good = field(id).editText!!.text.toString()
            type(id, bad)
            click(0)
            assertEquals(0, pager.currentItem)
            assertEquals(screen.context.getString(error), field(id).error)
            cases.filter { it.first != id }.forEach { assertNull(field(it.first).error) }
            type(id, good)
        }
        // With every value valid again, the same button must move on to page 1.
        click(0)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aRejectedDemoAccountShowsTheErrorAndKeepsTheFeaturesPage() {
        // A demo account for the same email is created through the client before the app tries to
        // create one.
        runBlocking { AccountClient().createDemoAccount(AccountRequest("bo@example.com", "Bo Li", "127.0.0.1", "LTDD", "test", 42)) }
        open(RegisterType.DEMO, partcode = "P-1001")
        fillForm("bo@example.com")
        click(0)
        click(1)
        click(2)
        // Waits for any toast, then checks below that it is the request error.
        runUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(screen.context.getString(R.string.error_request), ShadowToast.getTextOfLatestToast())
        assertEquals(2, pager.currentItem)
        assertFalse(screen.findViewById<View>(R.id.header).isShown)
        assertFalse(screen.findViewById<View>(R.id.layout).isShown)
        // Two requests are expected: the direct call above and the one the form sent.
        assertEquals(2, server.requests.count { it == "POST /api/openaccount/demo" })
    }

    @Test
    fun thePhonePrefixFollowsTheCountryUntilTheUserEditsIt() {
        open(RegisterType.DEFAULT)
        val phone = { field(R.id.phone).editText!!.text.toString() }
        // Each country choice rewrites the prefix while the phone field has not been typed in by
        // hand.
        type(R.id.country, "Germany")
        assertEquals("+49", phone())
        type(R.id.country, "Russia")
        assertEquals("+7", phone())
        type(R.id.country, "United States")
        assertEquals("+1", phone())

        // typed by hand, the prefix is the user's
        type(R.id.phone, "")
        // The number is appended as if typed by hand, and choosing France afterwards must leave it
        // unchanged.
        field(R.id.phone).editText!!.append("+1 212 555 0100")
        type(R.id.country, "France")
        assertEquals("+1 212 555 0100", phone())
    }
}
