/*
 * Maps a stage string to its enum constant by exact match, falling back to PRO for anything
 * unrecognised.
 */
package com.oblera.pulse.tracker.environment

enum class DeployStage(val value: String) {
    PRO("pro"),
    PRE("pre"),
    DEV("dev");

    companion object {
        @JvmStatic
        fun fromDeployStageString(stage: String): DeployStage {
            return values().firstOrNull { it.value == stage } ?: PRO
        }
    }
}
