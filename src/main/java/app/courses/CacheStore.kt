/*
 * Base class for caches kept in a Paper book named by the subclass, with reads and writes run on
 * the IO dispatcher.
 */
package app.courses

import utils.runCatchingSuspend
import io.paperdb.Book
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class CacheStore(storageName : String) {
    val book: Book = Paper.book(storageName)

    fun makeKey(lang: String, key: String) = "$lang->$key"

    suspend fun readValue(key: String): Any? {
        return withContext(Dispatchers.IO) {
            runCatchingSuspend {
                book.read<Any>(key)
            }.getOrNull()
        }
    }

    suspend fun writeValue(key: String, value: Any?) {
        withContext(Dispatchers.IO) {
            runCatchingSuspend {
                // Null values are skipped, so any earlier entry for the key stays in place.
                if(value != null) {
                    book.write(key, value)
                }
            }
        }
    }

}
