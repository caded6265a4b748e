package app.deposit

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.prinorix.forextest.R

/**
 * Deposit limits by country, plus the Remote Config setup.
 */
object DepositLimits {

    /**
     * This value is passed to setMinimumFetchIntervalInSeconds on the settings builder in configureRemoteConfig.
     */
    private const val MIN_FETCH_INTERVAL_SECONDS = 3600L

    /**
     * Deposit limits by country.
     */
    private val limitsByCountry = mapOf(
        // Europe
        "Germany" to 3500,
        "France" to 3500,
        "Spain" to 3500,
        "Italy" to 3500,
        "Netherlands" to 3500,
        "Belgium" to 3500,
        "Sweden" to 3500,
        "Norway" to 3500,
        "Denmark" to 3500,
        "Finland" to 3500,
        "Ireland" to 3500,
        "Portugal" to 2000,
        "Austria" to 3500,
        "Switzerland" to 5000,
        "Luxembourg" to 5000,
        "Liechtenstein" to 5000,
        "Monaco" to 5000,
        "Andorra" to 3500,
        "San Marino" to 3500,
        "Iceland" to 5000,
        "Malta" to 3500,

        // North America
        "Canada" to 3500,
        "Mexico" to 1500,

        // Oceania
        "Australia" to 3500,
        "New Zealand" to 3500,

        // Asia
        "Japan" to 3500,
        "South Korea" to 3500,
        "Singapore" to 5000,
        "Hong Kong" to 5000,
        "Taiwan" to 3500,
        "Malaysia" to 1500,
        "Thailand" to 1500,
        "India" to 500,
        "Pakistan" to 500,
        "Bangladesh" to 500,
        "Sri Lanka" to 500,

        // South America
        "Brazil" to 1500,
        "Argentina" to 1500,
        "Chile" to 1500,
        "Peru" to 1500,

        // Eastern and southern Europe
        "Poland" to 2000,
        "Czech Republic" to 2000,
        "Hungary" to 2000,
        "Romania" to 2000,
        "Bulgaria" to 1500,
        "Croatia" to 2000,
        "Slovenia" to 2000,
        "Estonia" to 3500,
        "Latvia" to 1500,
        "Lithuania" to 1500,
        "Greece" to 1500,
        "Slovak Republic" to 2000,

        // Middle East
        "United Arab Emirates" to 5000,
        "Saudi Arabia" to 2000,
        "Qatar" to 5000,
        "Israel" to 2500,

        // Africa
        "Nigeria" to 500,

        // Territories
        "Faroe Islands" to 3500,

        // Others
        "Kazakhstan" to 1500,
        "Brunei" to 5000,
        "China" to 1500,
        "Russia" to 1500,

        // United Kingdom
        "United Kingdom" to 3500
    )

    /**
     * Get deposit limit for a specific country.
     *
     * @param country The country name
     * @return Maximum deposit amount. Returns 1000 when the country has no entry.
     */
    fun getLimitForCountry(country: String): Int {
        // Lookup is exact and case-sensitive. "Germany" gives 3500, while "germany" or an unlisted
        // name such as "Egypt" gives the 1000 fallback. Keys are full English country names, not
        // codes.
        return limitsByCountry[country] ?: 1000
    }

    /**
     * Configure Firebase Remote Config with default values and settings, then fetch and activate.
     */
    fun configureRemoteConfig() {
        // None of the three returned tasks is awaited, so this method returns before the defaults,
        // settings or fetched values are in place.
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Set default values
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Configure settings
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .apply { setMinimumFetchIntervalInSeconds(MIN_FETCH_INTERVAL_SECONDS) }
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Fetch and activate remote config values
        remoteConfig.fetchAndActivate()
    }

    /**
     * Check if No Deposit bonus is currently active via Remote Config.
     */
    fun isNoDepositBonusActive(): Boolean {
        // Reads the active value. Until activation completes, it uses the in-app default, or false
        // if that key has no default.
        return FirebaseRemoteConfig.getInstance()
            .getBoolean("no_deposit_bonus_active")
    }
}
