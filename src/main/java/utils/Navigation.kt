package utils

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Follows [directions] only while [currentDestinationId] is the current destination, so a second
 * tap during the transition does nothing.
 */
fun NavController.navigateSafe(currentDestinationId: Int, directions: NavDirections) {
    if (currentDestination?.id == currentDestinationId) navigate(directions)
}

/**
 * Goes to [destinationId]; an id the graph doesn't know from here is ignored.
 */
fun NavController.navigateSafe(destinationId: Int, args: Bundle? = null) {
    try {
        navigate(destinationId, args)
    } catch (e: IllegalArgumentException) {
    }
}
