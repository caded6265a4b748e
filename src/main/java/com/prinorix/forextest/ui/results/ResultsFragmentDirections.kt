/*
 * Supplies the navigation action from results to sections: the companion factory wraps course id,
 * lesson id and index in a private data class whose action id is action_results_to_sections.
 */
package com.prinorix.forextest.ui.results

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinorix.forextest.R

abstract class ResultsFragmentDirections private constructor() {
  /**
   * Returns an [NavDirections] instance that is navigable from
   * [ResultsFragment].
   */
  private data class ActionResultsToSections(
    public val courseId: Int,
    public val lessonId: Int,
    public val index: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_results_to_sections

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read; its course_id and lesson_id keys match the ones
        // ResultsFragment reads back.
        val result = Bundle()
        result.putInt("course_id", this.courseId)
        result.putInt("lesson_id", this.lessonId)
        result.putInt("index", this.index)
        return result
      }
  }

  public companion object {
    public fun actionResultsToSections(
      courseId: Int,
      lessonId: Int,
      index: Int,
    ): NavDirections = ActionResultsToSections(courseId, lessonId, index)
  }
}
