/*
 * Supplies banner adverts, either fetched through BannerClient or read from a Paper-backed cache
 * under a key set by the EU flag or the language. getAdvertises chooses a refresh or a cache read.
 * It then keeps only the requested types whose condition is not exceeded and that have a title or
 * description. The result is sorted by ascending condition weight.
 */
package app.courses

import android.content.Context
import app.client.BannerClient
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.service.WebinarRepository
import com.prinorix.useful.model.Advertise

class AdvertiseRepository(
    private val context: Context,
    private val advertiseService: BannerClient,
    private val prefService: AppPreferences,
    private val webinarsService: WebinarRepository,
    private val lessonRepository: CourseRepository
) : CacheStore("advertises") {

    /**
     * Always fetches from the network and overwrites the cached entry for the current key.
     */
    private suspend fun refreshAdvertises(): List<Advertise> {
        val items = advertiseService.getBanners(
            "com.example.forextest",
            prefService.supportedLanguage,
            prefService.isEu,
            "1.39.0"
        )
        writeValue(cacheKey(), items)
        return items
    }

    private fun cacheKey() : String {
        // EU users share one entry whatever their language, e.g. "eu->advertises". Others get a
        // separate entry per supportedLanguage.
        val accountTypeKey = if (prefService.isEu) "eu" else prefService.supportedLanguage
        return makeKey(accountTypeKey, "advertises")
    }

    // Falls back to the network when the cached list is missing or cannot be read
    private suspend fun loadAdvertises(): List<Advertise> {
        // A null cache hit makes !! throw, and the catch turns that into a refresh.
        return try {
            (readValue(cacheKey()) as List<Advertise>?)!!
        } catch (th: Throwable) {
            refreshAdvertises()
        }
    }

    internal class WeightComparator : Comparator<Advertise> {
        override fun compare(a1: Advertise, a2: Advertise): Int {
            return compareValues(a1.condition.weight, a2.condition.weight)
        }
    }

    suspend fun getAdvertises(types: Set<String>, onlyUpdate: Boolean): List<Advertise> {
        val items = if (onlyUpdate) refreshAdvertises() else loadAdvertises()
        return items
            .filter {
                types.contains(it.type) && !it.condition.exceed
            }
            .filter {
                // An advert is dropped only when both title and description are null or blank.
                !(it.title.isNullOrBlank() && it.description.isNullOrBlank())
            }
            .sortedWith(WeightComparator())
    }
}
