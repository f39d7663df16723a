/*
 * Resolves a file named fileName inside a datastore folder under the application's files
 * directory.
 */
package datastore

import android.content.Context
import java.io.File

fun Context.getDataStoreFile(fileName: String) =
    File(applicationContext.filesDir, "datastore/$fileName")
