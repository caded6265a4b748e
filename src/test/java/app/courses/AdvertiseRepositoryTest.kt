/*
 * Runs AdvertiseRepository against a StubServer with a real CourseRepository and Paper storage.
 * The requested types are checked for filtering, the order by weight and image URLs. A second call
 * checks that only the asked-for type comes back.
 */
package app.courses

import android.app.Application
import app.client.BannerClient
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.CourseService
import com.prinorix.forextest.service.LessonRepository
import com.prinorix.forextest.service.WebinarRepository
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdvertiseRepositoryTest {
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun bannersAreFilteredByTypeAndEndTimeAndSortedByWeight() = runBlocking {
        val context: Application = RuntimeEnvironment.getApplication()
        // Paper storage must be initialised before the repositories that use it are built.
        Paper.init(context)
        val prefs = AppPreferences(context)
        val courses = CourseRepository(context, CourseService(), prefs, LessonRepository())
        val repository = AdvertiseRepository(context, BannerClient(), prefs, WebinarRepository(), courses)

        // All three types are asked for; the expected titles are the filtered list in weight
        // order.
        val ads = repository.getAdvertises(setOf("banner", "webinar", "video_course"), onlyUpdate = true)

        assertEquals(listOf("Weekly market outlook", "Open a demo account", "Trading with leverage"), ads.map { it.title })
        // Image paths come back as full URLs on the stub server.
        assertTrue(ads[0].image.startsWith(server.url))
        // A second call asking only for banners returns nothing of the other types.
        assertEquals(listOf("banner"), repository.getAdvertises(setOf("banner"), onlyUpdate = false).map { it.type })
    }
}
