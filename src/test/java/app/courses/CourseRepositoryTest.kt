/*
 * Runs CourseRepository against a StubServer and Paper storage. It checks that courses published
 * on the server replace the local ones and survive into a new repository. It also checks that an
 * unchanged hash skips the course download and that EU clients lose some courses. Reports go to
 * the server, and ratings persist across repositories.
 */
package app.courses

import android.app.Application
import com.google.gson.JsonParser
import com.prinorix.forextest.model.Course
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.CourseService
import com.prinorix.forextest.service.LessonRepository
import io.paperdb.Paper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseRepositoryTest {
    private val server = StubServer().start()
    private val context: Application = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(context)
    /**
     * newRepository initialises Paper first, so every repository, including this one, is built on
     * ready storage.
     */
    private val repo = newRepository()

    private fun newRepository(): CourseRepository {
        Paper.init(context)
        return CourseRepository(context, CourseService(), prefs, LessonRepository())
    }

    /**
     * The first value in the updates replay cache is taken as the course list now shown.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(repository: CourseRepository = repo) =
        (repository.courseSync.updates.replayCache.first() as List<Course>)

    @After
    fun tearDown() = server.stop()

    @Test
    fun courseSyncLoadsTheServersNewCoursesIntoTheCache() = runBlocking {
        repo.courseSync.refresh(local = true)
        // The server's version is the bundled course file with the first course's name and its
        // first section's description changed.
        val courses = JsonParser.parseString(File("src/main/assets/en/courses.json").readText()).asJsonArray
        val first = courses[0].asJsonObject
        first.addProperty("name", "Forex basics, 2nd edition")
        first.getAsJsonArray("lessons")[0].asJsonObject.getAsJsonArray("sections")[0].asJsonObject
            .addProperty("desc", "<p>Revised</p>")
        server.publish("en", "courses", courses.toString())

        repo.courseSync.refresh()

        assertEquals("Forex basics, 2nd edition", shown()[0].name)
        // The stub server records each request as its method and path.
        assertTrue("GET /api/Course/v2/getcourses" in server.requests)
        // a new repository finds it in the cache
        val cached = newRepository()
        // A fresh repository's local refresh already shows the new name and section text, so both
        // were cached.
        cached.courseSync.refresh(local = true)
        assertEquals("Forex basics, 2nd edition", shown(cached)[0].name)
        assertEquals("<p>Revised</p>", cached.loadSectionDescriptions(1, 101)!!.sections[0].desc)
    }

    @Test
    fun unchangedHashMeansNoRefetch() = runBlocking {
        repo.courseSync.refresh(local = true)
        // With the hash unchanged, only the hash is requested and the course list is never
        // fetched.
        repo.courseSync.refresh()
        assertTrue("GET /api/Course/v2/hash" in server.requests)
        assertFalse("GET /api/Course/v2/getcourses" in server.requests)
    }

    @Test
    fun euClientsDoNotSeeCoursesBannedInTheEu() = runBlocking {
        // With isEu set, course 2 disappears, and it comes back once the flag is cleared.
        prefs.isEu = true
        repo.courseSync.refresh(local = true)
        assertEquals(listOf(1), shown().map { it.id })
        prefs.isEu = false
        repo.courseSync.refresh(local = true)
        assertEquals(listOf(1, 2), shown().map { it.id })
    }

    @Test
    fun testReportAndLessonMarkReachTheServer() = runBlocking {
        repo.submitReport(1, 101, 0.5)
        val report = server.testReports.single()
        assertEquals(prefs.uniqueId, report["phoneId"].asString)
        // The lesson id and course id are both checked, so the two cannot be swapped.
        assertEquals(listOf(101, 1), listOf(report["lessonId"].asInt, report["courseId"].asInt))
        assertEquals(0.5, report["result"].asDouble, 0.0)

        repo.saveRating(1, 102, 4)
        // A new repository sees the rating after loadRatings, so saveRating stored it outside the
        // first instance.
        val other = newRepository()
        other.loadRatings()
        assertEquals(4, other.getRating(1, 102))
    }
}
