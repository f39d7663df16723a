/*
 * Models a v3 channel read by Gson, with nullable logo, broadcasts and bradeVik lists. Identity
 * rests on the id alone, so equality and hashing agree with each other. A companion helper builds
 * a minimal channel with no broadcasts.
 */
package com.torlatra.app.api.v3.models

import android.os.Parcelable
import app.ui.selection.Identifiable
import com.google.gson.annotations.SerializedName
import com.torlatra.app.api.v2.models.Channel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("logo") val logo: ImageDTO?,
    @SerializedName("broadcasts") val broadcasts: List<BroadcastDTO>?,
    @SerializedName("bradeVik") val bradeVik: List<ChannelPlayProvider>?
) : Parcelable, Identifiable {

    /**
     * Compares ids only and ignores every other field; a v2 Channel with the same id also counts
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other is Channel) return other.getId() == this.id
        // Requires the exact class, so a subclass instance is never equal.
        if (ChannelDTO::class.java != other.javaClass) return false

        return this.id == (other as ChannelDTO).id
    }

    /**
     * Depends on id alone, so equal ids hash alike; id 5 gives 36.
     */
    override fun hashCode(): Int {
        val prime = 31
        return prime + id
    }

    /**
     * False both when broadcasts is null and when it is empty.
     */
    fun hasBroadcasts(): Boolean {
        return broadcasts?.isNotEmpty() == true
    }

    companion object {
        // For test purposes
        fun createTestItem(id: Int): ChannelDTO = ChannelDTO(
            id = id,
            name = "test$id",
            slug = "test$id",
            logo = ImageDTO.createTestItem(),
            broadcasts = null,
            bradeVik = null
        )
    }
}
