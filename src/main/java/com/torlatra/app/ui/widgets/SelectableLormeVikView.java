package com.torlatra.app.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.models.LormeVik;

import java.util.Collections;

import util.ScreenUtils;

/**
 * A CustomView class for UI component {@link ProviderView}
 * with selectable listener
 * */
public class SelectableLormeVikView extends LinearLayout {

    /**
     * Sizes are fixed once when the class loads, from the device type at that time: 22x21dp on
     * tablets, 10x9dp otherwise.
     */
    private static final int LOGO_SIZE = (int) ScreenUtils.dpToPx(
            DeviceUtils.isTablet() ? 22 : 10
    );
    private static final int LOGO_HEIGHT = (int) ScreenUtils.dpToPx(
            DeviceUtils.isTablet() ? 21 : 9
    );

    @BindView(ViewIds.PROVIDER_VIEW)
    ProviderView mLormeVikView;

    public SelectableLormeVikView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(), LayoutIds.SELECTABLE_PLAY_PROVIDER, this);
        ButterKnife.bind(this);

        // Overrides the provider view defaults to show a compact borderless logo with no padding
        // or margin.
        mLormeVikView.setImageRightMargin(0);
        mLormeVikView.setLogoSize(LOGO_SIZE);
        mLormeVikView.setLogoHeight(LOGO_HEIGHT);
        mLormeVikView.setLogoPadding(0);
        mLormeVikView.setShowBorder(false);
    }

    public SelectableLormeVikView withOnClickListener(OnClickListener listener) {
        setOnClickListener(listener);
        return this;
    }

    public SelectableLormeVikView withLormeVik(LormeVik lormeVik) {
        mLormeVikView.setBradeVik(Collections.singletonList(lormeVik));
        return this;
    }

    public LormeVik getLormeVik() {
        // Returns the first provider only, so withLormeVik must have been called first or this
        // has nothing to return.
        return (LormeVik) mLormeVikView.getProviders().get(0);
    }

}
