/*
 * Runs AccountClient against a StubServer. Opening a real or a demo account returns the server's
 * login and server name. A second account with the same e-mail fails with an IOException carrying
 * the server's message. A 400 reply whose body is not JSON fails with "Unknown error".
 */
package app.client

import android.app.Application
import com.prinorix.useful.model.AccountRequest
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountClientTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own stub server, and
     * tearDown stops it.
     */
    private val server = StubServer().start()
    private val request = AccountRequest("ann@example.com", "Ann Lee", "127.0.0.1", "LTDD", "ForexCourse App", 42)

    @After
    fun tearDown() = server.stop()

    @Test
    fun openingAnAccountReturnsTheServersLogin() = runBlocking {
        val account = AccountClient().createAccount(request)
        assertTrue(account.Login > 0)
        assertEquals("Stub-Real", account.Server)
        // The demo account uses a different e-mail, so it is not rejected as a duplicate of the
        // first.
        assertEquals("Stub-Demo", AccountClient().createDemoAccount(request.copy(email = "bo@example.com")).Server)
    }

    @Test
    fun aRejectedAccountCarriesTheServersMessage() = runBlocking {
        // This first account succeeds, which makes the identical request below the duplicate.
        AccountClient().createAccount(request)
        try {
            AccountClient().createAccount(request)
            fail("a second account with the same e-mail was opened")
        } catch (e: IOException) {
            assertEquals("An account with this e-mail already exists", e.message)
        }
    }

    @Test
    fun aRejectionThatIsNotJsonCarriesUnknownError() = runBlocking {
        val plain = MockWebServer().apply { enqueue(MockResponse().setResponseCode(400).setBody("Bad Request")) }
        // Sets the forextest.api property to the plain server's address before the client is
        // created.
        System.setProperty("forextest.api", plain.url("/").toString())
        try {
            AccountClient().createAccount(request)
            fail("a rejected account was opened")
        } catch (e: IOException) {
            assertEquals("Unknown error", e.message)
        } finally {
            plain.shutdown()
        }
    }
}
