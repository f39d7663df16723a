/*
 * Groups one like rating and one dislike rating together.
 */
package com.torlatra.app.rating.data.model

import androidx.annotation.Keep

@Keep
data class Ratings(val likes: LikesRating, val dislikes: DislikesRating)
