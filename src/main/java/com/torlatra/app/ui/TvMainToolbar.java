/*
 * Toolbar that switches between a title mode and a search mode. In search mode it registers itself
 * as the TextWatcher of the search field. Each real text change is pushed into a BehaviorSubject,
 * which is debounced by 300 ms, filtered for repeats and delivered on the main thread to one
 * optional OnQueryChangedListener. Child views are looked up lazily, so every view-touching method
 * calls findViews first. The content insets captured at construction are zeroed for search and
 * restored for title mode.
 */
package com.torlatra.app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.torlatra.app.ViewIds;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class TvMainToolbar extends MaterialToolbar implements TextWatcher {

    public interface OnQueryChangedListener {

        void onQueryChanged(String query);
    }

    private TextView titleView;

    private EditText searchEditText;

    private View searchIcon;

    private View searchViewContainer;

    /**
     * Stays -1 only until setupQueryDebounce stores the toolbar's own insets; showTitleMode
     * restores these values after showSearchMode zeroes them.
     */
    private int contentInsetLeft = -1;

    private int contentInsetRight = -1;

    /**
     * Latest raw text seen by onTextChanged, not the latest debounced value; null until the first
     * change.
     */
    private String lastQuery;

    private OnQueryChangedListener queryListener;

    /**
     * Subscribed once, in the constructor; onTextChanged feeds it every text that differs from
     * lastQuery.
     */
    private BehaviorSubject<String> querySubject = BehaviorSubject.create();

    public TvMainToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //debounce query delta
        setupQueryDebounce();
    }

    /**
     * Typing "a", "ab", "abc" less than 300 ms apart delivers only "abc". If "abd" is typed and
     * deleted within 300 ms, the settled "ab" repeats the last delivered value and is dropped by
     * distinctUntilChanged.
     */
    private void setupQueryDebounce() {
        contentInsetLeft = getContentInsetLeft();
        contentInsetRight = getContentInsetRight();
        querySubject.debounce(300, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((query) -> notifyQueryChanged(query));
    }

    /**
     * The listener is optional, so debounced queries arriving before setOnQueryChangedListener are
     * silently dropped.
     */
    private void notifyQueryChanged(String query) throws Exception {
        if (queryListener != null) {
            queryListener.onQueryChanged(query);
        }
    }

    /**
     * Each view is looked up only while still null, so repeat calls cost nothing once all four are
     * found.
     */
    private void findViews() {
        if (titleView == null) {
            titleView = findViewById(ViewIds.toolbarTitle);
        }
        if (searchIcon == null) {
            searchIcon = findViewById(ViewIds.searchIcon);
        }
        if (searchEditText == null) {
            searchEditText = findViewById(ViewIds.searchEditText);
        }
        if (searchViewContainer == null) {
            searchViewContainer = findViewById(ViewIds.searchViewContainer);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        //nof-op
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //nof-op
    }

    public void setSearchContainerWidth(int width, int buttonWidth) {
        findViews();
        // The cast assumes the container sits in a FrameLayout. For width 1000 and buttonWidth
        // 100, the container becomes 800 wide with a 100 right margin, right-aligned and
        // vertically centred.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchViewContainer.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.width = width - (buttonWidth * 2);
        params.rightMargin = buttonWidth; //margin for buttons
        searchViewContainer.setLayoutParams(params);
    }

    public void showTitleMode() {
        findViews();
        titleView.setVisibility(VISIBLE);
        searchIcon.setVisibility(GONE);
        setContentInsetsAbsolute(contentInsetLeft, contentInsetRight);
    }

    public void showSearchMode() {
        findViews();
        titleView.setVisibility(GONE);
        searchIcon.setVisibility(VISIBLE);
        //disable padding
        setContentInsetsAbsolute(0, 0);
        searchIcon.requestFocus();
        // Removing before adding keeps repeated showSearchMode calls from registering the same
        // watcher twice, which would double every onTextChanged.
        searchEditText.removeTextChangedListener(this);
        searchEditText.addTextChangedListener(this);
    }


    public String getLastQuery() {
        return lastQuery;
    }

    public View getSearchViewContainer() {
        return searchViewContainer;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //only emit if query was really changed
        if (s.toString().equals(lastQuery)) {
            return;
        }
        lastQuery = s.toString();
        // Emitted immediately; the debounce and main-thread delivery happen downstream in the
        // pipeline set up by setupQueryDebounce.
        querySubject.onNext(s.toString());
    }

    public void setOnQueryChangedListener(OnQueryChangedListener listener) {
        queryListener = listener;
    }

}
