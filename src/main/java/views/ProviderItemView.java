/*
 * A horizontal row built in code from two text views: setText fills the label from a string
 * resource, and bind fills the provider name and installs the tap handler.
 */
package views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.util2.ProviderLauncher;

import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.api.v2.models.PlayProvider;

/**
 * Text row for one play provider: a label, then the provider's name (and the channel's, when
 * there is one); a tap opens the provider's stream, or its page when the stream can't be opened.
 */
public class ProviderItemView extends LinearLayout {
    private static final String TAG = "ProviderItemView";

    private final TextView labelView;
    private final TextView nameView;

    public ProviderItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        nameView = new TextView(context);
        // The label is added first, so the row reads label, then name.
        addView(labelView);
        addView(nameView);
    }

    public void setText(@StringRes int textResId) {
        labelView.setText(textResId);
    }

    public void bind(PlayProvider provider, @Nullable Channel channel) {
        // With a named channel, provider "Prov" on channel "Chan" shows " Prov (Chan)"; a null
        // channel or channel name shows the provider name alone.
        final String name = channel != null && channel.getName() != null
                ? provider.getName() + " (" + channel.getName() + ")"
                : provider.getName();
        // The leading space separates the name from the label's text.
        nameView.setText(" " + name);
        // Each bind replaces the previous click listener, and TAG is passed to ProviderLauncher as
        // the source of the click-out.
        setOnClickListener(view -> new ProviderLauncher(getContext())
                .openUrl(TAG, provider.getStreamUrl(), provider.getUrl()));
    }
}
