package translation

/**
 * Plain holder; nothing here checks the list for emptiness or duplicates.
 */
class TranslatorList(
        val translators: List<Translator>,
)
