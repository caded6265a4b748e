/*
 * Builds the navigation action from the webinars screen to the webinars archive: the companion
 * factory wraps an optional video id in a private NavDirections whose arguments bundle stores it
 * under video_id, even when it is null.
 */
package com.prinorix.forextest.ui.webinars

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinorix.forextest.R

class WebinarsDirections private constructor() {
  private data class ActionWebinarsToWebinarsArchive(
    val videoId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_webinars_to_webinars_archive

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("video_id", this.videoId)
        return result
      }
  }

  companion object {
    fun actionWebinarsToWebinarsArchive(videoId: String? = null): NavDirections =
        ActionWebinarsToWebinarsArchive(videoId)
  }
}
