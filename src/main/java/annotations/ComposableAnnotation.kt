package annotations

/**
 * Marks the API model classes and fields that the Compose UI reads; a marker only, with no
 * processing.
 */
annotation class ComposableAnnotation
