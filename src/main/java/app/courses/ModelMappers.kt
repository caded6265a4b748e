/*
 * Converts network models into the app's course, lesson, section, question and answer models.
 * Chart figure questions become single-choice questions built from their answer choices.
 */
package app.courses

import com.prinorix.forextest.model.Answer
import com.prinorix.forextest.model.AnswerNet
import com.prinorix.forextest.model.Course
import com.prinorix.forextest.model.CourseNet
import com.prinorix.forextest.model.FigureQuestion
import com.prinorix.forextest.model.Lesson
import com.prinorix.forextest.model.LessonFull
import com.prinorix.forextest.model.LessonNet
import com.prinorix.forextest.model.Question
import com.prinorix.forextest.model.QuestionNet
import com.prinorix.forextest.model.Section
import com.prinorix.forextest.model.SectionNet

fun AnswerNet.toAnswer(): Answer {
    // The correct flag becomes 1 and an incorrect one 0.
    return Answer(id, name, if (right) 1 else 0, note)
}

/**
 * Video status is judged only from the first section of the first lesson, so a course with no
 * lessons or sections counts as non-video.
 */
fun CourseNet.toCourse() = Course(
    id,
    name,
    lessons.size,
    bannedInEU = !isEU,
    isVideo = lessons.firstOrNull()?.sections?.firstOrNull()?.urlVideo != null
)

fun LessonNet.toLesson() : Lesson {
    return Lesson(this.id, this.courseId, this.name)
}

fun LessonNet.toLessonFull(withDesc : Boolean) : LessonFull {
    return LessonFull(this.toLesson(), this.sections.map { it.toSection(withDesc) }, questions.isNotEmpty())
}

/**
 * When withDesc is false the description becomes an empty string.
 */
fun SectionNet.toSection(withDesc: Boolean) : Section {
    return Section(
        this.id,
        this.title,
        if (withDesc) this.desc else "",
        this.urlVideo,
        this.partcode
    )
}

fun QuestionNet.toQuestion(): Question {
    return Question(
        this.id,
        this.name,
        this.answers.map { it.toAnswer() },
        this.type,
        this.rightOrder ?: emptyList()
    )
}

fun FigureQuestion.toQuestion(): Question {
    // Each choice becomes an answer whose id is its string hash, marked correct only when it
    // equals title.
    val answers = chooseAnswer.map { Answer(it.hashCode(), it, if (it == title) 1 else 0, null) }
    val rightOrder = emptyList<Int>()

    return Question(this.hashCode(), "", answers, "single", rightOrder, this.imgChartEmpty, this.imgChartFigure)
}
