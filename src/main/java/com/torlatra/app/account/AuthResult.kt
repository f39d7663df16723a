package com.torlatra.app.account

import com.google.gson.annotations.SerializedName
import com.torlatra.app.api.v2.models.UserLoginExtraInfo

class AuthResult(
    @SerializedName(value = "accessKey", alternate = ["mAccessKey"])
    val accessKey: String,
    val spidUserId: String,
    private val id: String? = null,
    private val email: String? = null,
    private val name: String? = null,
    private val error: String? = null,
    private val extraInfo: UserLoginExtraInfo? = null,
    val isNewUser: Boolean = false
) {
    /**
     * name wins; otherwise fullName is used only when both firstname and lastname are non-null,
     * else null.
     */
    val displayName: String?
        get() = name ?: extraInfo?.takeIf {
            it.firstname != null && it.lastname != null
        }?.fullName

    /**
     * A newly created account has not been asked about the newsletter yet, so the prompt after
     * login is for it.
     */
    fun needsNewsletter(): Boolean = isNewUser

    override fun toString(): String {
        // email and error are excluded from display name logic; accessKey is printed here.
        return String.format(
            "\ndisplay: %s\nemail: %s\nid: %s\nkey: %s",
            displayName,
            email,
            id,
            accessKey
        )
    }
}
