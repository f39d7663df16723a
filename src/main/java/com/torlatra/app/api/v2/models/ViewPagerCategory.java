/*
 * Category subclass that also records the class name of the fragment that shows it and builds that
 * fragment's argument Bundle. For a WEBVIEW menu type it replaces the stored fragment with
 * WebViewFragment and adds the URL and ad-section extras. Parceling writes the Category state
 * first and then the fragment name.
 */
package com.torlatra.app.api.v2.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.webview.WebViewFragment;

/**
 * Category with information for ViewPager
 */

public class ViewPagerCategory extends Category {
    private String mFragmentName;

    /**
     * Only the class name is kept, so the object can hold it as a string and send it through a
     * Parcel.
     */
    public ViewPagerCategory(GuideType guideType, Class fragmentClass, int ident) {
        super(guideType, ident);

        mFragmentName = fragmentClass.getName();
    }

    /**
     * Each call builds a new Bundle holding the type marker, the ident and this object as a
     * parcelable; the two extra web entries are added only for WEBVIEW.
     */
    public Bundle getBundle() {
        Bundle args = new Bundle();
        args.putString("com.torlatra.app.EXTRA_TYPE", "category");
        args.putString("com.torlatra.app.EXTRA_CATEGORY_IDENT", getIdent());
        args.putParcelable("com.torlatra.app.EXTRA_CATEGORY", this);

        // For webview
        if(getExternalMenuType() == ExternalMenuType.WEBVIEW) {
            args.putString("com.torlatra.app.EXTRA_URL", getUrl());
            args.putString("com.torlatra.app.EXTRA_ADSECTION", getAdsection());
        }

        return args;
    }

    public String getFragmentName() {
        // For WEBVIEW this returns WebViewFragment's name whatever mFragmentName holds; otherwise
        // it returns the stored name, which is null for objects built from an ExternalMenuItem.
        return getExternalMenuType() == ExternalMenuType.WEBVIEW ? WebViewFragment.class.getName() : mFragmentName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass state goes first, so ViewPagerCategory(Parcel) must call super(in) before
        // it reads the fragment name.
        super.writeToParcel(out, flags);
        out.writeString(mFragmentName);
    }

    public ViewPagerCategory(ExternalMenuItem menuItem) {
        // mFragmentName is not set on this path and stays null.
        super(menuItem);
    }

    ViewPagerCategory(Parcel in) {
        super(in);
        mFragmentName = in.readString();
    }

    public static final Parcelable.Creator<ViewPagerCategory> CREATOR = new Parcelable.Creator<ViewPagerCategory>() {
        @Override
        public ViewPagerCategory createFromParcel(Parcel parcel) {
            return new ViewPagerCategory(parcel);
        }

        @Override
        public ViewPagerCategory[] newArray(int size) {
            return new ViewPagerCategory[size];
        }
    };
}
