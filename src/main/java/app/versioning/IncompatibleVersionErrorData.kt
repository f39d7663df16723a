/*
 * Carries nullable versions of any type T, together with the file path and class id they concern.
 */
package app.versioning

import app.classid.ClassId

data class IncompatibleVersionErrorData<T>(
    val actualVersion: T?,
    val compilerVersion: T?,
    val languageVersion: T?,
    val expectedVersion: T?,
    val filePath: String,
    val classId: ClassId
)
