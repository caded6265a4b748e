package app.collect

object SetViews {
    // Names present in both sets
    fun languageParameterNames2(names: Set<String>, wanted: Set<String>): Set<String> = names intersect wanted
}
