/*
 * Builds the Uri a universal link points at, mostly as in-app links under the tvnu scheme and
 * inapp authority. toUri tests the link's type against each UniversalLinkType value in turn, and
 * the first match picks the path shape. Types that match none fall back to the link's url, or to a
 * relative fallback path when there is no url.
 */
package app.extensions

import android.net.Uri
import com.torlatra.app.core.api.models.UniversalLinkFormat

private const val INAPP = "inapp"
private const val SCHEME = "tvnu"

/**
 * These getters are evaluated on each access, so URI_FALLBACK parses a fresh Uri every time.
 */
val UniversalLinkFormat.URI_AUTHORITY get() = INAPP
val UniversalLinkFormat.URI_FALLBACK get() = Uri.parse("/fallback")
val UniversalLinkFormat.URI_SCHEME get() = SCHEME

fun UniversalLinkFormat.toUri(): Uri {
    val uniLinkType = type
    val itemId = id
    val itemSlug = slug
    val itemUrl = url

    // Branches are checked top to bottom, so every type test runs before the url checks;
    // appendPath encodes each segment it adds.
    return when {
        uniLinkType == UniversalLinkFormat.UniversalLinkType.SportListing.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath("page")
                .appendPath(uniLinkType)
                .apply {
                    // Add filters as query params
                    filters?.forEach {
                        appendQueryParameter(it.key, it.value)
                    }
                }
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.PlayStart.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath("page")
                .appendPath(uniLinkType)
                .apply {
                    // Add filters as query params
                    filters?.forEach {
                        appendQueryParameter(it.key, it.value)
                    }
                }
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.SportEvent.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemId)
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.Video.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemId)
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.Broadcast.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemId)
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.Channel.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemSlug)
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.Program.value -> {
            if (itemId != null && itemId.length > 2 && itemId.take(2) == "p_") {
                Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                    .appendPath("playProgram")
                    .appendPath(itemId.drop(2))
                    .build()
            } else {
                Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                    .appendPath("program")
                    .appendPath(itemSlug)
                    .build()
            }
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.PlayProvider.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemId)
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.Participant.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemSlug)
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.ProgramList.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemSlug)
                .build()
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.Page.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemSlug)
                .build()
        }

        // External links are not rewritten: the url is parsed as given.
        uniLinkType == UniversalLinkFormat.UniversalLinkType.External.value -> {
            Uri.parse(itemUrl)
        }

        uniLinkType == UniversalLinkFormat.UniversalLinkType.BlogPost.value -> {
            Uri.Builder().scheme(URI_SCHEME).authority(URI_AUTHORITY)
                .appendPath(uniLinkType)
                .appendPath(itemSlug)
                .build()
        }

        // Reached only for types matching no branch above; with no url the result is the relative
        // path /fallback.
        itemUrl == null -> {
            URI_FALLBACK
        }

        else -> {
            // An unknown type that has a url opens that url directly.
            Uri.parse(itemUrl)
        }
    }

}
