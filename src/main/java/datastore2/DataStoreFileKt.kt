/*
 * Resolves a named store's file by appending the preferences_pb extension.
 */
package datastore2

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

public fun Context.getDataStoreFile(name: String): File =
    this.dataStoreFile("$name.preferences_pb")
