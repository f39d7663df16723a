package app.hybrid

/**
 * The blog that the hybrid web screen opens; url is its start page.
 */
class BlogConfiguration(val url: String)
