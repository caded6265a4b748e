/*
 * Stores each lesson's test attempts per language, joins them with the lesson's questions into
 * results, and keeps an overall progress figure. newTestResult appends an attempt to the stored
 * list, rebuilds that lesson's results and emits them on answersFlow, and a collector started in
 * init then recomputes the total. A second collector recomputes it whenever the course list
 * updates. The total reads the latest course list from the sync flow's replay cache, so it stays
 * 0.0 until a course list has been published.
 */
package app.courses

import android.util.Log
import com.prinorix.forextest.model.Course
import com.prinorix.forextest.model.QuestionWithAnswer
import com.prinorix.forextest.model.ResultsFull
import com.prinorix.forextest.model.TestAnswers
import com.prinorix.forextest.model.TestResult
import com.prinorix.forextest.service.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class TestResultsRepository(private val prefService: AppPreferences, private val lessonRepository: CourseRepository):
    CacheStore("tests") {
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * With no replay and one extra slot that drops the oldest value, emit never suspends, and a
     * collector that subscribes late misses earlier emissions.
     */
    val answersFlow = MutableSharedFlow<Pair<Int, List<TestResult>?>>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var totalProgress = MutableStateFlow(0.0)

    private fun key(lessonId: Int): String {
        // The key includes supportedLanguage, so attempts are kept separately per language.
        return makeKey(prefService.supportedLanguage, "answers->$lessonId")
    }

    init {
        // Both collectors run concurrently on Dispatchers.Default and both write totalProgress, so
        // whichever finishes last sets the value.
        scope.launch {
            answersFlow.collect {
                updateTotalProgress()
            }
        }
        scope.launch {
            lessonRepository.courseSync.updates.collect {
                totalProgress.value = getTotalProgress()
            }
        }
    }

    private suspend fun updateTotalProgress() {
        val progress = getTotalProgress()
        Log.d("TOTAL_PROGRESS", "${totalProgress.value} $progress")
        totalProgress.value = progress
    }

    suspend fun loadTestResult(lessonId: Int): List<TestResult> {
        // Questions and stored attempts load in parallel; if either fails, coroutineScope cancels
        // the other and rethrows.
        val (questions, results) = coroutineScope {
            val questions = async {
                lessonRepository.loadQuestions(lessonId)
            }
            val results = async {
                readValue(key(lessonId)) as List<TestAnswers>? ?: emptyList()
            }
            questions.await() to results.await()
        }


        // Each stored attempt becomes one TestResult, in stored order, with answers in question
        // order. Answers for unknown questions are dropped, and so are questions with no answer:
        // questions 1, 2, 3 with answers for 3 and 9 give one entry, for question 3.
        return results.map {
            val answers = mutableListOf<QuestionWithAnswer>()
            for (question in questions) {
                val item = it.answers[question.id]
                if (item != null) {
                    answers.add(QuestionWithAnswer(question, item))
                }
            }

            TestResult(answers.toList())
        }
    }
    // Average over courses of each course's average lesson progress
    private suspend fun getTotalProgress(): Double {
        var totalProgress = 0.0
        // Only the first replayed value is used, and if nothing is cached yet the progress is 0.0.
        val courses = lessonRepository.courseSync.updates.replayCache.firstOrNull() as List<Course>? ?: return 0.0
        for (course in courses) {
            var courseProgress = 0.0
            val lessons = loadLessonResults(course.id)
            for (lesson in lessons) {
                courseProgress += lesson.totalProgress
            }
            if (lessons.isNotEmpty()) totalProgress += courseProgress / lessons.size
        }
        // Example: lesson progress [1.0, 0.0] and [0.5] gives (0.5 + 0.5) / 2 = 0.5. A course
        // without lessons counts as 0.0, and no courses give 0.0.
        return if (courses.isEmpty()) 0.0 else totalProgress / courses.size
    }

    suspend fun loadLessonResults(courseId: Int): List<ResultsFull> {
        val lessons = lessonRepository.loadLessons(courseId)
        return lessons.map {
            // A lesson whose results fail to load gets an empty list, so one failing lesson does
            // not fail the whole course.
            val results = runCatching {
                loadTestResult(it.lesson.id)
            }.getOrDefault(emptyList())

            ResultsFull(null, it, results)
        }
    }

    suspend fun loadFirstTestResult(lessonId: Int): TestResult {
        val (questions, results) = coroutineScope {
            val questions = async {
                lessonRepository.loadQuestions(lessonId)
            }
            val results = async {
                readValue(key(lessonId)) as List<TestAnswers>? ?: emptyList()
            }
            questions.await() to results.await()
        }

        // Only the earliest stored attempt is used, and with no attempts the result has no
        // answers.
        val answersMap = results.firstOrNull()?.answers ?: emptyMap()
        val answers = mutableListOf<QuestionWithAnswer>()
        for (question in questions) {
            val item = answersMap[question.id]
            if (item != null) {
                answers.add(QuestionWithAnswer(question, item))
            }
        }

        return TestResult(answers.toList())
    }

    suspend fun newTestResult(lessonId: Int, answers: TestAnswers) {
        val key = key(lessonId)
        // If the read fails, the list starts empty, so the value written holds only this attempt.
        val itemsAnswers = runCatching { readValue(key) as List<TestAnswers>? ?: emptyList() }.getOrDefault(emptyList())
        val mutableItems = itemsAnswers.toMutableList()
        mutableItems.add(answers)
        writeValue(key, mutableItems)

        val results = loadTestResult(lessonId)
        // Emits the lesson's full rebuilt result list, which triggers the total progress
        // recomputation set up in init.
        answersFlow.emit(lessonId to results)
    }

}
