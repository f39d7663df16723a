/*
 * Pairs an on/off flag with the glimrApiToken string.
 */
package app.ads5

class GlimrConfig(
    val enabled: Boolean,
    val glimrApiToken: String,
)
