package utils

import android.content.Context

object AssetReader {
    // Whole asset as UTF-8 text, e.g. readText(context, "en/courses.json")
    fun readText(context: Context, path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }
}
