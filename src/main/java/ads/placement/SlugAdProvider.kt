/*
 * Looks up a single ad by slug; the result may be null.
 */
package ads.placement

interface SlugAdProvider {
    fun findAdBySlug(slug: String): AdItem?
}
