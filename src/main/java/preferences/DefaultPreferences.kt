package preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object DefaultPreferences {
    // The app's default preferences file (MusicPlayerService reads the same one)
    @Suppress("DEPRECATION")
    fun open(context: Context): SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)
}
