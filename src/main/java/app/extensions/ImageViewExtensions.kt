package app.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import v6.a_2

fun ImageView.loadImage(url: String) {
    Glide.with(context)
        .load(url)
        .f(a_2.a)
        .into(this)
}

/**
 * Same as loadImage with the extra c() step applied before f.
 */
fun ImageView.loadCroppedImage(url: String) {
    Glide.with(context)
        .load(url)
        .c()
        .f(a_2.a)
        .into(this)
}
