/*
 * Builds top-list requests and turns the result list into episodes. The Builder adds query
 * parameters and stores two values on the request object: the URL and a string of repeated
 * provider-id pairs. toString fills the URL placeholder with that string and then merges the query
 * parameters into the URL. getEpisodes and getEpisodesObservable both read getResult and drop
 * entries that have no episode.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.net.Uri;
import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.PlayEpisode;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.models.PlayTopList;
import com.torlatra.app.api.v2.requestobjects.builder.ImageRelationBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayEpisodeBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProgramBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProviderBuilder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Request object for play top lists. The URL can hold a "%lormeVikIds%" placeholder that is
 * filled in at string time.
 */
public class PlayTopListObject extends RequestObject<PlayTopList> {
    /**
     * Provider text that replaces the placeholder, for example "lormeVikId[]=x&lormeVikId[]=y". It
     * is null until set and becomes "" on the first toString.
     */
    private String mBradeVik;
    private String mUrl;

    static void assignPlayProviders(PlayTopListObject r, String bradeVik) {
        r.setPlayProviders(bradeVik);
    }

    static void assignUrl(PlayTopListObject r, String url) {
        r.setUrl(url);
    }

    private void setPlayProviders(String bradeVik) {
        mBradeVik = bradeVik;
    }

    private void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Builds a new list on each call from getResult, keeping result order and skipping top lists
     * whose episode is null.
     */
    public ArrayList<PlayEpisode> getEpisodes(){
        ArrayList<PlayEpisode> episodes = new ArrayList<>();
        for(PlayTopList topList : getResult()){
            if(topList.getEpisode() != null) {
                episodes.add(topList.getEpisode());
            }
        }
        return episodes;
    }

    /**
     * Collects the episodes at call time with the same null filter as getEpisodes. The Observable
     * only replays that fixed list, so results arriving later are not seen by it.
     */
    public Observable<PlayEpisode> getEpisodesObservable(){
        List<PlayEpisode> episodes = new ArrayList<>();
        for(PlayTopList topList : getResult()){
            if(topList.getEpisode() != null) {
                episodes.add(topList.getEpisode());
            }
        }
        return Observable.fromIterable(episodes);
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        // Because replace returns a new string, mUrl keeps its placeholder and can be rendered
        // again. A null mBradeVik becomes "" here, so the placeholder is simply removed.
        String url = mUrl;
        if (mBradeVik == null)
            mBradeVik = "";
        if (url != null)
            url = url.replace("%lormeVikIds%", mBradeVik);

        if (mReqParams.size() > 0 && url != null) {
            HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> entry : mReqParams.entrySet())
                builder.setQueryParameter(entry.getKey(), entry.getValue());
            return builder.build().encodedPath() + "?" + builder.build().query();
        } else {
            return url;
        }
    }

    /**
     * Private; instances come only from the Builder.
     */
    private PlayTopListObject() {
    }

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PlayTopListObject> {

        public Builder() {
            super(new PlayTopListObject());
        }

        /**
         * Image relation builder tied to this builder, given null and the fixed text
         * "multiRatioImages=1" as its other two arguments.
         */
        public ImageRelationBuilder<Builder> getImageRelation() {
            return new ImageRelationBuilder<>(this, null, "multiRatioImages=1");
        }

        public PlayEpisodeBuilder<Builder, Builder> getPlayEpisode() {
            return new PlayEpisodeBuilder<>(getThis());
        }

        public PlayProgramBuilder<Builder, Builder> getPlayProgram() {
            return new PlayProgramBuilder<>(getThis());
        }

        public PlayProviderBuilder<Builder, Builder> getPlayProviders() {
            // Passes this builder as both arguments of the provider builder.
            return new PlayProviderBuilder<>(this, this);
        }

        @Override
        public Builder getThis() {
            return this;
        }

        /**
         * Each group is URI-encoded and joined with commas, and the trailing comma is cut, so ["a
         * b", "c"] gives "a%20b,c". A null or empty list adds no parameter.
         */
        public Builder setGenreGroups(final List<String> genreGroups) {
            if (genreGroups != null && genreGroups.size() > 0) {
                StringBuilder values = new StringBuilder();
                for (String s : genreGroups)
                    values.append(Uri.encode(s)).append(",");
                addRequestParam("genreGroup", values.substring(0, values.length() - 1));
            }
            return this;
        }

        /**
         * offset and limit are stored as strings through Integer.toString, while the year setters
         * pass ints.
         */
        public Builder setOffset(final int offset) {
            addRequestParam("offset", Integer.toString(offset));
            return this;
        }

        /**
         * Overrides the base setLimit so the limit is stored as a string.
         */
        @Override
        public Builder setLimit(int limit) {
            addRequestParam("limit", Integer.toString(limit));
            return this;
        }

        /**
         * Only sets the comma-joined parameter and leaves the placeholder text untouched, unlike
         * the list overload.
         */
        public Builder setPlayProviderId(final String playProviderList) {
            addRequestParam("lormeVikId", playProviderList);
            return this;
        }

        public Builder setPlayProviderId(final List<PlayProvider> playProviderList) {
            // Sorts the caller's list in place by ascending id, so the same set of providers
            // yields the same strings whatever order it arrives in.
            Collections.sort(playProviderList, new Comparator<PlayProvider>() {
                @Override
                public int compare(PlayProvider p1, PlayProvider p2) {
                    return p1.getId() - p2.getId();
                }
            });
            // Fills two forms from the sorted list, using each element's string form: repeated
            // "lormeVikId[]=" pairs joined by "&" for the URL placeholder, and a comma-joined
            // lormeVikId parameter. For example, p2 and p1 with ids 2 and 1 give
            // "lormeVikId[]=p1&lormeVikId[]=p2" and "p1,p2".
            List<String> ids = new ArrayList<>();
            for (PlayProvider provider : playProviderList) {
                ids.add("lormeVikId[]=" + provider);
            }
            assignPlayProviders(requestObject, TextUtils.join("&", ids));
            addRequestParam("lormeVikId", TextUtils.join(",", playProviderList));
            return this;
        }

        public Builder setUrl(final String url) {
            PlayTopListObject.assignUrl(requestObject, url);
            return this;
        }

        /**
         * The comparison sign is part of the key, so setYearFrom(2000) and setYearTo(2010) add the
         * keys year> and year< with those values.
         */
        public Builder setYearFrom(final int year) {
            addRequestParam("year>", year);
            return this;
        }

        public Builder setYearTo(final int year) {
            addRequestParam("year<", year);
            return this;
        }
    }
}
