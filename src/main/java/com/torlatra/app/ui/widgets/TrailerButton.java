/*
 * The button stays hidden from construction until setTrailer supplies a video. It then shows that
 * video's title and opens it by id.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.torlatra.app.api.v2.models.Video;
import com.torlatra.app.video.integration.VideoActivity;

/**
 * Shows the trailer's title and opens the video screen when tapped.
 */
public class TrailerButton extends AppCompatButton {

    public TrailerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /**
     * Each call replaces the earlier click listener, so a tap opens the most recently set trailer.
     * A null trailer throws at getTitle.
     */
    public void setTrailer(Video trailer, boolean userVisible) {
        setText(trailer.getTitle());
        setVisibility(View.VISIBLE);
        setOnClickListener(view -> VideoActivity.Companion.startVideo(getContext(), trailer.getId()));
    }
}
