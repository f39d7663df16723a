/*
 * Every row is a plain TextView, added in a fixed order and hidden at first. All setters go
 * through show, which writes the text and hides the row whenever that text is null or empty. The
 * error row has two modes: a message with no click handler, or the retry string with the handler
 * attached. clear resets all six rows and drops the retry handler.
 */
package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatra.app.StringIds;

/**
 * The description block of the details screen: two titled descriptions, an error line that can
 * retry, and the IMDb rating. Its four text rows and two extra lines are built in code.
 */
public class DetailsDescriptionView extends LinearLayout {

    private final TextView firstTitle;
    private final TextView firstDescription;
    private final TextView secondTitle;
    private final TextView secondDescription;
    private final TextView error;
    private final TextView imdbRating;

    public DetailsDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The rows are added in this order, which is also their top-to-bottom order on screen.
        firstTitle = addRow(context);
        firstDescription = addRow(context);
        secondTitle = addRow(context);
        secondDescription = addRow(context);
        error = addRow(context);
        imdbRating = addRow(context);
    }

    private TextView addRow(Context context) {
        TextView view = new TextView(context);
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // Empty text hides the row, so passing null is the way to remove a row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setDescriptions(CharSequence first, CharSequence second) {
        show(firstDescription, first);
        show(secondDescription, second);
    }

    public void setFirstTitle(CharSequence title) {
        show(firstTitle, title);
    }

    /**
     * titleId must be a valid string resource; getString throws for an unknown id.
     */
    public void setFirstTitle(int titleId) {
        show(firstTitle, getContext().getString(titleId));
    }

    public void setFirstDescription(CharSequence description) {
        show(firstDescription, description);
    }

    public void setSecondTitle(CharSequence title) {
        show(secondTitle, title);
    }

    public void setSecondDescription(CharSequence description) {
        show(secondDescription, description);
    }

    public void setError(int messageId) {
        // The handler is removed first so that a plain message shown after a retry error cannot be
        // tapped.
        error.setOnClickListener(null);
        show(error, getContext().getString(messageId));
    }

    /** Shows the error line; a tap on it runs the retry. */
    public void setError(View.OnClickListener retry) {
        error.setOnClickListener(retry);
        show(error, getContext().getString(StringIds.retry));
    }

    public void setImdbRating(String programId, String imdbId, String rating) {
        // A rating of "7.5" shows as "IMDb 7.5", and a null or empty rating hides the row.
        show(imdbRating, TextUtils.isEmpty(rating) ? null : "IMDb " + rating);
        // The IMDb id is stored as the row's tag even when the row is hidden.
        imdbRating.setTag(imdbId);
    }

    public void clear() {
        setFirstTitle(null);
        setDescriptions(null, null);
        setSecondTitle(null);
        error.setOnClickListener(null);
        show(error, null);
        show(imdbRating, null);
    }
}
