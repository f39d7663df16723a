package suppression

import android.os.Build
import platform.SuppressorBase

class ThrowableSuppressor : SuppressorBase() {

    private fun isSdkAtLeast(version: Int): Boolean {
        // A null SDK level counts as new enough, so the platform call is tried whenever the level
        // cannot be read.
        return SdkIntHolder.sdkInt == null || SdkIntHolder.sdkInt >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The platform method is only called on KitKat or later; older levels fall back to the
        // base implementation.
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // Since not all Android SDK:s support addSuppressed() at runtime, the only safe way to
    // access at runtime is to use the SDK_INT guards with reflective access
    private object SdkIntHolder {
        private const val FIELD_NAME = "SDK_INT"
        private const val CLASS_NAME = "android.os.Build\$VERSION"

        /**
         * Read once, on first use of the holder; any failure during the reflective lookup yields
         * null instead of throwing.
         */
        val sdkInt: Int? = try {
            val sdkIntField = Class.forName(CLASS_NAME).getField(FIELD_NAME)
            val intValue = sdkIntField.get(null) as? Int
            intValue
        } catch (t: Throwable) {
            null
        }.let {
            // Zero or negative values are treated the same as an unreadable field and become null.
            if (it == null || it <= 0) null else it
        }
    }
}
