package app.details.model

/**
 * Content shown on the details page.
 */
internal interface DetailsContent {

    /**
     * Is there enough content available to show?
     */
    fun isAvailable(): Boolean

    /**
     * The title which would be preferred to show in the UI.
     */
    fun getTitle(): String

    /**
     * The subtitle which would be preferred to show in the UI.
     */
    fun getSubtitle(): String

    /**
     * The description which would be preferred to show in the UI.
     */
    fun getDescription(): String

    /**
     * The image URL which would be preferred to show in the UI.
     */
    fun getImageUrl(): String

    /**
     * The slug for this content item.
     */
    fun getSlug(): String

    /**
     * The ID for this content item.
     */
    fun getId(): String

    /**
     * Resets this content item.
     */
    fun reset()

    /**
     * The program id for this content item.
     */
    fun getProgramId(): String

    /**
     * The channel for this content item.
     */
    fun getChannel(): String

    /**
     * The name of the provider for this content item.
     */
    fun getProviderName(): String
}
