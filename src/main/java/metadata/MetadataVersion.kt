package metadata

import binary.BaseVersion

/**
 * Copies the array, so later changes by the caller do not alter this version.
 */
class MetadataVersion(versionArray: IntArray, val strict: Boolean) :
    BaseVersion(*versionArray.copyOf()) {

    constructor(vararg numbers: Int) : this(numbers, strict = false)

    /**
     * Returns true if this version is not newer than the other version, comparing major and minor only.
     * Versions 1.0 and 0.x never qualify.
     */
    private infix fun isAtMost(other: MetadataVersion): Boolean {
        if (major == 1 && minor == 0) {
            return false
        }
        if (major == 0) {
            return false
        }

        return !this.isGreaterThan(other)
    }

    private infix fun isGreaterThan(other: MetadataVersion): Boolean {
        if (major > other.major) return true
        if (major < other.major) return false

        return minor > other.minor
    }

    /**
     * @return true if metadata of this version can be read by a consumer with the given metadata version
     */
    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // With CURRENT at 1.8, 2.0 metadata is still accepted.
        if (major == 2 && minor == 0 && CURRENT.major == 1 && CURRENT.minor == 8) {
            return true
        }

        // Compares against CURRENT when strict, otherwise NEXT, but never below the given version.
        return this isAtMost metadataVersionFromLanguageVersion.getCompatibleVersion(strict)
    }

    fun getCompatibleVersion(useCurrent: Boolean): MetadataVersion =
        (if (useCurrent) CURRENT else NEXT).takeIf { it isGreaterThan this } ?: this

    fun getNextMinor(): MetadataVersion {
        // 1.9 rolls over to 2.0 instead of 1.10. The patch number always resets to 0.
        return if (major == 1 && minor == 9) {
            MetadataVersion(2, 0, 0)
        } else {
            MetadataVersion(major, minor + 1, 0)
        }
    }

    companion object {
        @JvmField
        val INVALID = MetadataVersion()

        @JvmField
        val CURRENT = MetadataVersion(2, 0, 0)

        @JvmField
        val NEXT = CURRENT.getNextMinor()
    }
}
