/*
 * Shows a toplist in a RecyclerView, in two columns on tablets and one otherwise, and opens the
 * item the user taps. init wires a new presenter to this view as its listener and to the adapter,
 * so item taps reach onItemClicked. There each tap logs an analytics event and starts either a
 * program screen or a play screen, depending on the item's program id.
 */
package com.torlatra.app.ui.widgets.playtoplistgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.AppProvider;
import com.torlatra.app.DeviceInfo;
import com.torlatra.app.Intents;
import com.torlatra.app.R;

import analytics.Analytics;
import presenters.PlayToplistPresenter;
import toplist.PlayToplistAdapter;
import toplist.PlayToplistItem;

public class PlayToplistGroupView extends LinearLayout implements PlayToplistPresenter.Listener {

	private View emptyView;

	private RecyclerView recyclerView;

	private PlayToplistAdapter adapter;

	public PlayToplistGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.play_toplist_group_view, this);
		recyclerView = (RecyclerView) findViewById(R.id.toplist_recycler_view);

		PlayToplistPresenter presenter = new PlayToplistPresenter();
		presenter.setView(this);
		adapter = new PlayToplistAdapter();
		adapter.setPresenter(presenter);
		// A vertical, non-reversed grid with a span count of 2.
		if (DeviceInfo.isTablet()) {
			recyclerView.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
		}
		recyclerView.setAdapter(adapter);

		emptyView = findViewById(R.id.empty_view);

	}

	@Override
	public void onItemClicked(PlayToplistItem model) {
		// A positive program id opens that program and logs the item title as the action; an id of
		// zero or less opens the play URL and title instead, logging a fixed category and action.
		if (model.getProgramId() > 0) {
			Analytics.INSTANCE.trackEvent(getResources().getString(R.string.tracking_category_toplist_program),
					model.getTitle(),
					model.getTrackingLabel());
			getContext().startActivity(Intents.INSTANCE.createProgramIntent(null, model.getProgramId()));
		} else {
			Analytics.INSTANCE.trackEvent(AppProvider.getString(R.string.tracking_category_toplist_play),
					AppProvider.getString(R.string.tracking_action_toplist_play),
					model.getTrackingLabel());
			getContext().startActivity(Intents.INSTANCE.createPlayIntent(model.getPlayUrl(), model.getPlayTitle()));
		}
	}
}
