package adapter;

import android.view.View;

import java.util.List;

/**
 * The screen behind a list of broadcasts: it hears the taps on the rows, and BroadcastPresenter
 * tells it how loading the list went.
 */
public interface BroadcastClickListener<T> {

    /** A row was tapped. */
    void onBroadcastItemClicked(View itemView, T broadcast);

    /** The presenter chose to open the broadcast. */
    void onBroadcastClicked(T broadcast);

    /** A load started that covers the list. */
    void onLoadingStarted();

    /** Every broadcast loaded so far, in order. */
    void onBroadcastsLoaded(List<T> broadcasts);

    /** The loaded broadcasts are in the list. */
    void onContentReady();

    /** The load found no broadcasts. */
    void onEmpty();

    /** The load failed. */
    void onError();
}
