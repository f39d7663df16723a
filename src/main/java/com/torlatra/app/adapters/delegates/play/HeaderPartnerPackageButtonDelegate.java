/*
 * Adapter delegate for one header row that holds a partner package button. Callers set the button
 * text, tracking name, url and visibility on the delegate. Each onBind passes that shared state to
 * the view holder. The holder resizes the row, sets the text and installs a click listener that
 * logs an analytics event and opens a link.
 */
package com.torlatra.app.adapters.delegates.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.AppContext;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;

import java.util.List;

import util.ImageLoader;

import adapterdelegates.BaseDelegate;

import analytics.AnalyticsTracker;

import links.LinkOpener;

public class HeaderPartnerPackageButtonDelegate extends BaseDelegate<HeaderPartnerPackageButtonDelegate.ViewHolder> {

  /**
   * The row starts hidden, so it shows nothing until setVisibility is called. The other fields
   * start empty rather than null.
   */
  private int visibility = View.GONE;
  private String text = "";
  private String trackingName = "";
  private String url = "";

  public HeaderPartnerPackageButtonDelegate(int viewType) {
    super(viewType);
  }

  @Override
  protected void onBind(Integer position, ViewHolder viewHolder, List<Object> payloads) {
    viewHolder.bind(visibility, text, trackingName, url);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.headerPartnerPackageButton, parent, false));
  }

  /**
   * Only stores the values. The row shows them on its next bind, so the adapter has to rebind it.
   */
  public void setButtonData(String text, String trackingName, String url) {
    this.text = text;
    this.trackingName = trackingName;
    this.url = url;
  }


  public void setVisibility(int visibility) {
    this.visibility = visibility;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.partnerPackageButton)
    TextView mButton;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void onButtonClick(String urlLower, String name, View view) {
      AnalyticsTracker.INSTANCE.trackEvent(AppContext.getString(Strings.partnerPackageEventCategory),
          AppContext.getString(Strings.partnerPackageEventAction), urlLower);
      new LinkOpener(mButton.getContext()).open(getClass().getSimpleName(), name, "www.listings.example");
    }

    public void bind(int visibility, String text, String trackingName, String url) {

      // Assumes the inflated root is a FrameLayout that carries RecyclerView layout params. For
      // VISIBLE the row wraps its content with 15 dp margins on each side. For GONE the height and
      // margins drop to 0, so the row takes no space. INVISIBLE matches neither branch and leaves
      // whatever a previous bind set.
      ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) ((FrameLayout) itemView).getLayoutParams();
      if (visibility == View.VISIBLE) {
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        layoutParams.setMargins(ImageLoader.dpToPx(15), ImageLoader.dpToPx(15), ImageLoader.dpToPx(15), ImageLoader.dpToPx(15));
      } else if (visibility == View.GONE) {
        layoutParams.height = 0;
        layoutParams.setMargins(0, 0, 0, 0);
      }
      mButton.setVisibility(visibility);
      mButton.setText(text);

      mButton.setOnClickListener(view -> onButtonClick(url, trackingName, view));
    }

  }

}
