/*
 * Holds a play category together with its filter list, the filter option names it supports and an
 * identifier, adding these three fields to Category. It can be built from an external-config DTO
 * (wrapping each DTO filter), from an external menu item, from explicit values or from a Parcel,
 * and getBundle packs it for handing to another screen. Parceling writes the superclass state
 * first and then filters, options and ident, and the private Parcel constructor must read them
 * back in exactly that order.
 */
package com.torlatra.app.api.v2.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlayFilter extends Category {

    /**
     * Option names looked up in filterOptions by hasGenreFilterOption and hasYearFilterOption.
     */
    private static final String FILTER_OPTIONS_GENRES = "genreGroup";

    private static final String FILTER_OPTIONS_YEAR = "year";

    /**
     * Field initializers create this list and filterOptions before any constructor body runs; the
     * Parcel constructor depends on that, because it reads into the existing lists.
     */
    private List<Filter> filters = new ArrayList<>();

    private List<String> filterOptions = new ArrayList<>();

    private String ident;

    /**
     * Placeholder with empty name and ident, no filters or options, sort order 0 and the ad
     * section fixed to the literal below.
     */
    public static PlayFilter getEmptyDefault(){

        return new PlayFilter("", new ArrayList<Filter>(), "huvudplay", 0, new ArrayList<String>(), "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Bundle getBundle() {

        Bundle bundle = new Bundle();

        // Receivers read the category back under the same key through CREATOR, and the type string
        // tells them which kind of extra this is.
        bundle.putString("com.torlatra.app.EXTRA_TYPE", "category");
        bundle.putParcelable("com.torlatra.app.EXTRA_CATEGORY", this);

        return bundle;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    @Override
    public String getIdent() {
        return ident;
    }

    public boolean hasGenreFilterOption(){
        return filterOptions.size()>0 && filterOptions.contains(FILTER_OPTIONS_GENRES);
    }

    public boolean hasYearFilterOption(){
        return filterOptions.size()>0 && filterOptions.contains(FILTER_OPTIONS_YEAR);
    }

    public void setAdSection(String adsection) {
        this.adsection = adsection;
    }

    public void setFilterOptions(List<String> filterOptions) {
        this.filterOptions = filterOptions;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    @Override
    public String toString() {

        // Appends the ad section to the superclass text after a colon.
        return super.toString() + ":" + getAdsection();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeTypedList(filters);
        dest.writeStringList(filterOptions);
        dest.writeString(ident);
    }

    public PlayFilter(String name) {
        super(name);
    }

    /**
     * The options list is taken from the DTO as it is, while each DTO filter is wrapped in a new
     * Filter and added to the list the field initializer created.
     */
    public PlayFilter (com.torlatra.app.externalconfig.dto.PlayFilter apiFilter){
        super(apiFilter.getName(),apiFilter.getAdsection(),apiFilter.getSortorder());
        this.ident = apiFilter.getIdent();
        this.filterOptions = apiFilter.getFilterOptions();

        for (com.torlatra.app.externalconfig.dto.Filter filter : apiFilter.getFilters()) {
            this.filters.add(new Filter(filter));
        }
    }

    public PlayFilter(String name, ArrayList<Filter> filters, String adsection, int sortorder, ArrayList<String> filterOptions, String ident){

        super(name,adsection,sortorder);
        this.filters = filters;
        this.filterOptions = filterOptions;
        this.ident = ident;
    }

    /**
     * Only the ident is copied here, so filters and filterOptions stay as empty lists.
     */
    public PlayFilter(ExternalMenuItem emi){
        super(emi);
        this.ident = emi.getIdent();
    }

    private PlayFilter(Parcel in) {
        super(in);
        // Must follow super(in) and match the write order of filters, filterOptions and then
        // ident, or later fields are read from the wrong bytes.
        in.readTypedList(filters,Filter.CREATOR);
        in.readStringList(filterOptions);
        ident = in.readString();
    }

    public static final Creator<PlayFilter> CREATOR = new Creator<PlayFilter>() {
        @Override
        public PlayFilter createFromParcel(Parcel in) {
            return new PlayFilter(in);
        }

        @Override
        public PlayFilter[] newArray(int size) {
            return new PlayFilter[size];
        }
    };
}
