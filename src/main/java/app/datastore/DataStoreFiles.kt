/*
 * Builds the File for a DataStore name inside the app's private files directory, under
 * "datastore/".
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.resolveDataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/" + fileName)
}
