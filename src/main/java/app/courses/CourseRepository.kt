/*
 * Keeps per-language course content (course list, lessons, section texts, questions, glossary,
 * figure tests) in a key-value cache and publishes it through three SyncSource flows. Each
 * SyncSource first shows cached data and seeds an empty cache from bundled JSON assets. It then
 * compares a stored hash with the server's hash, refetches only on change, and retries every
 * second until a remote pass succeeds. Readers such as loadLessons and loadSectionDescriptions
 * fall back to a forced course sync through loadOrSync when a key is missing. Reading progress and
 * ratings go to AppPreferences, an in-memory map and the rating service, while read events travel
 * through shared flows, one of them collected in init.
 */
package app.courses

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinorix.forextest.model.Course
import com.prinorix.forextest.model.CourseNet
import com.prinorix.forextest.model.FigureQuestion
import com.prinorix.forextest.model.GlossaryItem
import com.prinorix.forextest.model.LessonFull
import com.prinorix.forextest.model.LessonRate
import com.prinorix.forextest.model.Question
import com.prinorix.forextest.model.TestReport
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.CourseService
import com.prinorix.forextest.service.LessonRepository
import utils.AssetReader
import utils.runCatchingSuspend
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

class CourseRepository(
    private val context: Context, private val courseService: CourseService,
    private val prefService: AppPreferences, private val lessonRateService: LessonRepository
): CacheStore("courses") {

    /**
     * Section-read events as (courseId, lessonId, sectionId). With no replay and one extra slot
     * that drops the oldest, tryEmit never suspends or fails, but an event emitted while nothing
     * collects is lost.
     */
    private val sectionReadEvents = MutableSharedFlow<Triple<Int, Int, Int>>(
        replay = 0, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * (courseId, lessonId) pairs emitted by markRead, buffered like sectionReadEvents, so only
     * collectors active at emit time see an event.
     */
    val lessonReadEvents = MutableSharedFlow<Pair<Int, Int>>(
        replay = 0, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Receives a Course from publishCourseIfRead once all its lessons are read.
     */
    private val courseUpdates = MutableSharedFlow<Course>(
        replay = 0, extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val courseSync = CourseSync()
    private val glossarySync = GlossarySync()
    val figureSync = FigureTestSync()

    private val gson = Gson()
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Maps courseId to a map of lessonId to rating. loadRatings and saveRating mutate the inner
     * maps in place rather than swapping the reference.
     */
    private val ratingsByCourse = AtomicReference<MutableMap<Int, MutableMap<Int, Int>>>(mutableMapOf())

    init {
        scope.launch {
            // Runs for the repository's whole life on the IO scope. It handles the events that
            // markSectionRead emits.
            progressEvents.collect { event ->
                publishCourseIfRead(event)
            }
        }
    }

    /**
     * Each key builder passes the current supportedLanguage to makeKey with a label, e.g. courseId
     * 7 gives "lessons->7", so switching language reads different entries.
     */
    private fun lessonsKey(courseId: Int): String =
        makeKey(prefService.supportedLanguage, "lessons->$courseId")

    private fun questionsKey(lessonId: Int): String =
        makeKey(prefService.supportedLanguage, "questions->$lessonId")

    private fun sectionKey(lessonId: Int, sectionId: Int): String =
        makeKey(prefService.supportedLanguage, "section->$lessonId->$sectionId")

    private fun glossaryKey(): String =
        makeKey(prefService.supportedLanguage, "glossary")

    private fun coursesKey(): String =
        makeKey(prefService.supportedLanguage, "courses")

    private fun figureTestsKey(): String =
        makeKey(prefService.supportedLanguage, "figure_tests")

    // Publishes the course once every one of its lessons is fully read.
    private suspend fun publishCourseIfRead(event: Triple<Int, Int, Int>) {
        val courseId = event.first
        // loadLessons can itself force a course sync through loadOrSync; a failed load returns
        // without publishing.
        val lessons = runCatchingSuspend { loadLessons(courseId) }.getOrNull() ?: return
        // An empty lesson list passes all() and counts as complete.
        val complete = lessons.all { it.readProgress == 1.0 }
        if (!complete) return
        // Uses the last course list courseSync emitted; after clearSyncs or before any refresh the
        // replay cache is empty and nothing is published.
        val cached = courseSync.updates.replayCache.firstOrNull() as List<Course>? ?: return
        val course = cached.firstOrNull { it.id == courseId }
        if (course != null) {
            courseUpdates.tryEmit(course)
        }
    }

    fun getGlossarySync(): GlossarySync = glossarySync

    /**
     * Returns the lesson with this id from the course's lessons, with each section's desc filled
     * from the cache and nextLessonId set, or null if the course has no such lesson.
     */
    suspend fun loadSectionDescriptions(courseId: Int, lessonId: Int): LessonFull? {
        val lessons = loadLessons(courseId)
        val found = lessons.withIndex().firstOrNull { it.value.lesson.id == lessonId } ?: return null
        for (section in found.value.sections) {
            val key = sectionKey(lessonId, section.id)
            // A missing description triggers loadOrSync's forced course sync, once per such
            // section, and falls back to "".
            section.desc = loadOrSync("") { readValue(key) } as String
        }
        val lesson = found.value
        // With three lessons, index 1 gets the id of lessons[2], and index 2, the last, gets null.
        lesson.nextLessonId = if (found.index != lessons.size - 1) {
            lessons[found.index + 1].lesson.id
        } else {
            null
        }
        return found.value
    }

    /**
     * Completion flags are not taken from the cached lessons but recomputed from preferences on
     * every call, so marks made by markRead and markSectionRead show on the next load.
     */
    suspend fun loadLessons(courseId: Int): List<LessonFull> {
        val key = lessonsKey(courseId)
        val cached = loadOrSync(emptyList<LessonFull>()) { readValue(key) } as List<LessonFull>
        val completedLessons = prefService.getCompletedLessons()
        for (lesson in cached) {
            val id = lesson.lesson.id
            lesson.lesson.completed = completedLessons.contains(id)
            val completedSections = prefService.getCompletedLessonsInSection(id)
            for (section in lesson.sections) {
                section.completed = completedSections.contains(section.id)
            }
        }
        return cached
    }

    /**
     * Unlike loadLessons, there is no sync fallback: a missing key yields an empty list.
     */
    suspend fun loadQuestions(lessonId: Int): List<Question> {
        return readValue(questionsKey(lessonId)) as List<Question>? ?: emptyList()
    }

    /**
     * Null until loadRatings or saveRating has stored a value for this pair.
     */
    fun getRating(courseId: Int, lessonId: Int): Int? {
        return ratingsByCourse.get()[courseId]?.get(lessonId)
    }

    val progressEvents: MutableSharedFlow<Triple<Int, Int, Int>> get() = sectionReadEvents

    /**
     * Runs the ratings load and the three local refreshes concurrently and returns when all four
     * finish; each runs inside runCatchingSuspend and its result is ignored. A refresh whose local
     * stage found nothing usable keeps retrying remotely, so this can suspend until the server
     * answers.
     */
    suspend fun observeSyncs() {
        coroutineScope {
            val jobs = mutableListOf(
                async { runCatchingSuspend { loadRatings() } },
                async { runCatchingSuspend { courseSync.refresh(local = true) } },
                async { runCatchingSuspend { getGlossarySync().refresh(local = true) } },
                async { runCatchingSuspend { figureSync.refresh(local = true) } }
            )
            for (job in jobs) {
                job.await()
            }
            jobs.clear()
        }
    }

    /**
     * Persists completion before emitting, so a collector that reacts by calling loadLessons
     * already sees it.
     */
    fun markRead(courseId: Int, lessonId: Int) {
        prefService.markLessonComplete(lessonId)
        lessonReadEvents.tryEmit(Pair(courseId, lessonId))
    }

    /**
     * TestReport takes positional arguments, with lessonId placed before courseId.
     */
    suspend fun submitReport(courseId: Int, lessonId: Int, score: Double) {
        courseService.submitTestReport(
            TestReport(
                prefService.uniqueId,
                prefService.supportedLanguage,
                lessonId,
                courseId,
                score
            )
        )
    }

    /**
     * Drops the value each source replays, so later collectors wait for the next refresh.
     */
    fun clearSyncs() {
        courseSync.updates.resetReplayCache()
        glossarySync.updates.resetReplayCache()
        figureSync.updates.resetReplayCache()
    }

    /**
     * The event reaches the init collector, which may publish the course through courseUpdates.
     */
    fun markSectionRead(courseId: Int, lessonId: Int, sectionId: Int) {
        prefService.markLessonCompleteInSection(lessonId, sectionId)
        sectionReadEvents.tryEmit(Triple(courseId, lessonId, sectionId))
    }

    /**
     * The rating enters the in-memory map before the service call, so it stays there even if
     * submitLessonRate throws.
     */
    suspend fun saveRating(courseId: Int, lessonId: Int, rating: Int) {
        val map = ratingsByCourse.get()
        if (!map.containsKey(courseId)) {
            map[courseId] = mutableMapOf()
        }
        map[courseId]!![lessonId] = rating
        lessonRateService.submitLessonRate(
            LessonRate(
                prefService.uniqueId,
                prefService.supportedLanguage,
                courseId,
                lessonId,
                rating
            )
        )
    }

    // Reads through the loader; when nothing is cached yet, forces a course sync and reads once more.
    suspend fun loadOrSync(default: Any?, loader: suspend () -> Any?): Any? {
        loader()?.let { return it }
        // Only the course source is refreshed, so this fallback can fill only keys that
        // saveCourses writes; it returns once a remote fetch succeeds.
        courseSync.refresh(force = true)
        return loader() ?: default
    }

    fun close() {
        book.destroy()
    }

    /**
     * Merges server ratings into the map without clearing it; for a repeated (course, lesson) pair
     * the later entry wins.
     */
    suspend fun loadRatings() {
        val ratedLessons = lessonRateService.getLessonRatings(prefService.uniqueId, prefService.supportedLanguage)
        for (rated in ratedLessons) {
            val map = ratingsByCourse.get()
            if (!map.containsKey(rated.courseId)) {
                ratingsByCourse.get()[rated.courseId] = mutableMapOf()
            }
            ratingsByCourse.get()[rated.courseId]!![rated.lessonId] = rated.mark
        }
    }

    /**
     * One syncable data set. Subclasses supply the source of raw data (bundled asset or service),
     * the hash that tags each version, how raw data is cached and turned into the published value,
     * and how to read that value back.
     */
    inner abstract class SyncSource {
        /**
         * Replays the latest published value to new collectors.
         */
        val updates = MutableSharedFlow<Any>(replay = 1)

        protected abstract suspend fun loadLocal(local: Boolean): Any?
        protected abstract fun storedHash(): String
        protected abstract suspend fun fetchRemote(local: Boolean): String
        protected abstract suspend fun prepareLocal(): Any?
        protected abstract suspend fun transform(value: Any): Any
        protected abstract fun storeHash(hash: String)

        /**
         * Gets the hash (the bundled default when local, the server's otherwise); unforced and
         * equal to the stored hash means success with no work. Otherwise it loads raw data on IO,
         * transforms and emits it, and stores the hash last, so a failed transform keeps the old
         * hash and the next call tries again. Returns false only when loadLocal yields null.
         */
        protected suspend fun fetch(local: Boolean = false, force: Boolean = false): Boolean {
            val remote = fetchRemote(local)
            if (!force && remote == storedHash()) return true
            val value = withContext(Dispatchers.IO) { loadLocal(local) } ?: return false
            val transformed = transform(value)
            updates.tryEmit(transformed)
            storeHash(remote)
            return true
        }

        /**
         * Decides whether the remote pass is forced. Cached data is emitted and leaves it
         * unforced. On first launch the empty cache is seeded from the asset, emitted, tagged with
         * the default hash, read back and emitted again, so the remote pass refetches only if the
         * server hash differs. An exception or a cache still empty after seeding forces it.
         */
        suspend fun refresh(local: Boolean = false, force: Boolean = false) {
            val forceRemote: Boolean
            if (force) {
                forceRemote = true
            } else {
                forceRemote = try {
                    val cached = prepareLocal()
                    if (cached != null) {
                        updates.tryEmit(cached)
                        false
                    } else if (!fetch(local = true, force = true)) {
                        false
                    } else {
                        val loaded = prepareLocal()
                        if (loaded != null) {
                            updates.tryEmit(loaded)
                            false
                        } else {
                            true
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    true
                }
            }
            // A local refresh stops here unless its local stage forced a remote fetch.
            if (local && !forceRemote) return
            // Keep retrying the remote sync every second until it succeeds.
            while (true) {
                val done = try {
                    fetch(force = forceRemote)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (done) return
                // Cancelling the calling coroutine ends the loop at this delay at the latest.
                delay(1000L)
            }
        }

        /**
         * The server is queried by language alone.
         */
        protected fun remoteKey(): String = prefService.supportedLanguage
    }

    inner class CourseSync: SyncSource() {
        /**
         * The TypeToken subclass keeps the List<CourseNet> element type for Gson at run time.
         */
        inner class CourseListType : TypeToken<List<CourseNet>>()

        /**
         * Reads "<language>/courses.json" from assets when local, else the service list; any error
         * becomes null, which makes fetch return false.
         */
        override suspend fun loadLocal(local: Boolean): Any? {
            return try {
                if (local) {
                    val text = AssetReader.readText(context, "${prefService.supportedLanguage}/courses.json")
                    gson.fromJson<List<CourseNet>>(text, CourseListType().type)
                } else {
                    courseService.getCourses(remoteKey())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        override fun storedHash(): String = prefService.coursesHash

        override suspend fun fetchRemote(local: Boolean): String {
            return if (local) {
                prefService.coursesHashDefault
            } else {
                courseService.getCoursesHash(remoteKey())
            }
        }

        /**
         * The cache keeps every course; the EU filter runs on each read, so courses marked
         * bannedInEU are hidden only while isEu is true.
         */
        override suspend fun prepareLocal(): Any? {
            val eu = prefService.isEu
            val list = readValue(coursesKey()) as List<Course>? ?: return null
            return list.filter { !(eu && it.bannedInEU) }
        }

        public override suspend fun transform(value: Any): Any {
            return saveCourses(value as List<CourseNet>)
        }

        override fun storeHash(hash: String) {
            prefService.coursesHash = hash
        }

        /**
         * Writes the course list, each course's lessons, each section's description keyed by the
         * section's own lessonId, and each lesson's questions, then returns the filtered list read
         * back from the cache.
         */
        protected suspend fun saveCourses(list: List<CourseNet>): List<Course> {
            writeValue(coursesKey(), list.map { it.toCourse() })
            for (course in list) {
                writeValue(lessonsKey(course.id), course.lessons.map { it.toLessonFull(false) })
                for (lesson in course.lessons) {
                    for (section in lesson.sections) {
                        writeValue(sectionKey(section.lessonId, section.id), section.desc)
                    }
                    // A lesson with no questions gets no questions key, so loadQuestions returns
                    // an empty list for it.
                    for (question in lesson.questions) {
                        writeValue(questionsKey(lesson.id), lesson.questions.map { it.toQuestion() })
                    }
                }
            }
            return prepareLocal() as List<Course>? ?: emptyList()
        }
    }

    inner class GlossarySync: SyncSource() {
        inner class GlossaryListType : TypeToken<List<GlossaryItem>>()

        /**
         * Loads glossary.json or the service glossary the same way as CourseSync; errors become
         * null.
         */
        override suspend fun loadLocal(local: Boolean): Any? {
            return try {
                if (local) {
                    val text = AssetReader.readText(context, "${prefService.supportedLanguage}/glossary.json")
                    gson.fromJson<List<GlossaryItem>>(text, GlossaryListType().type)
                } else {
                    courseService.getGlossary(remoteKey())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        override fun storedHash(): String = prefService.glossaryHash

        override suspend fun fetchRemote(local: Boolean): String {
            return if (local) {
                prefService.glossaryHashDefault
            } else {
                courseService.getGlossaryHash(remoteKey())
            }
        }

        /**
         * Published exactly as stored, with no filtering.
         */
        override suspend fun prepareLocal(): Any? {
            return readValue(glossaryKey())
        }

        public override suspend fun transform(value: Any): Any {
            return saveGlossary(value as List<GlossaryItem>)
        }

        override fun storeHash(hash: String) {
            prefService.glossaryHash = hash
        }

        protected suspend fun saveGlossary(list: List<GlossaryItem>): List<GlossaryItem> {
            writeValue(glossaryKey(), list)
            return list
        }
    }

    inner class FigureTestSync: SyncSource() {
        inner class FigureTestListType : TypeToken<List<FigureQuestion>>()

        /**
         * Asset elements that Gson parses as null are removed; the service result is returned as
         * given.
         */
        override suspend fun loadLocal(local: Boolean): Any? {
            return try {
                if (local) {
                    val text = AssetReader.readText(context, "${prefService.supportedLanguage}/figure_tests.json")
                    gson.fromJson<List<FigureQuestion?>>(text, FigureTestListType().type).filterNotNull()
                } else {
                    courseService.getFigureTests(remoteKey())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        override fun storedHash(): String = prefService.figureTestsHash

        override suspend fun fetchRemote(local: Boolean): String {
            return if (local) {
                prefService.figureTestsHashDefault
            } else {
                courseService.getFigureTestsHash(remoteKey())
            }
        }

        /**
         * Accepts stored Question entries and converts FigureQuestion entries; any other element
         * is dropped.
         */
        override suspend fun prepareLocal(): Any? {
            val list = readValue(figureTestsKey()) as List<*>? ?: return null
            return list.mapNotNull {
                when (it) {
                    is Question -> it
                    is FigureQuestion -> it.toQuestion()
                    else -> null
                }
            }
        }

        public override suspend fun transform(value: Any): Any {
            return saveFigureTests(value as List<FigureQuestion>)
        }

        override fun storeHash(hash: String) {
            prefService.figureTestsHash = hash
        }

        /**
         * The cache holds the converted Questions, which prepareLocal passes through unchanged.
         */
        protected suspend fun saveFigureTests(list: List<FigureQuestion>): List<Question> {
            val mapped = list.map { it.toQuestion() }
            writeValue(figureTestsKey(), mapped)
            return mapped
        }
    }
}
