/*
 * An image button that is shown only when bind has something to share. bind takes the title and
 * description from the first non-null source and joins them into the share text. It then installs
 * a click listener that creates a new launcher on every tap and shares either plain text or text
 * with the page. With all three sources null the button is hidden and bind returns without
 * touching its click listener.
 */
package com.torlatra.app.ui.widgets.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.Program;

import app.share.ShareIntentLauncher;

/**
 * Opens the share sheet for the bound broadcast, program or play title.
 */
public class ShareButton extends AppCompatImageButton {

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_menu_share);
    }

    /**
     * The first of broadcast, program and play data that is given names what is shared; a page,
     * when given, is shared as the page the title stands on.
     */
    public void bind(final Activity activity, Broadcast broadcast, Program program, PlayMetaData playMetaData,
                     final String page, boolean userVisible) {
        final String title;
        final String body;
        if (broadcast != null) {
            title = broadcast.getTitle();
            body = broadcast.getDescription();
        } else if (program != null) {
            title = program.getTitle();
            body = program.getDescription();
        } else if (playMetaData != null) {
            title = playMetaData.getTitle();
            body = playMetaData.getDescription();
        } else {
            setVisibility(View.GONE);
            return;
        }
        // An empty or null description leaves the title alone, e.g. title News with body null
        // gives News; otherwise the text is the title, a newline, then the description.
        final String text = TextUtils.isEmpty(body) ? title : title + "\n" + body;
        setVisibility(View.VISIBLE);
        setOnClickListener(view -> {
            ShareIntentLauncher launcher = new ShareIntentLauncher();
            if (page == null) {
                launcher.shareText(title, title, text, activity);
            } else {
                launcher.sharePage(title, title, text, page, activity);
            }
        });
    }
}
