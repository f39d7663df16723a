/*
 * Holds a search response as Gson maps it from the totalResults, query and results keys, with
 * value-based equals, hashCode and toString over those three fields.
 */
package com.torlatra.app.api.v3.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LazySearchResult {
    @SerializedName("totalResults")
    private int totalResults;

    @SerializedName("query")
    private String query;

    @SerializedName("results")
    private List<SearchResultItem> results;

    /**
     * Lists compare element by element, so equality also depends on SearchResultItem.equals. A
     * null list equals only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LazySearchResult that = (LazySearchResult) o;

        if (totalResults != that.totalResults) return false;
        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        return results != null ? results.equals(that.results) : that.results == null;

    }

    public String getQuery() {
        return query;
    }

    public List<SearchResultItem> getResults() {
        return results;
    }

    public int getTotalResults() {
        return totalResults;
    }

    /**
     * Folds the fields with the multiplier 31, using 0 for null. For example, totalResults 2 with
     * null query and results gives (2*31)*31 = 1922.
     */
    @Override
    public int hashCode() {
        int result = totalResults;
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (results != null ? results.hashCode() : 0);
        return result;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setResults(List<SearchResultItem> results) {
        this.results = results;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "totalResults=" + totalResults +
                ", query='" + query + '\'' +
                ", results=" + results +
                '}';
    }
}
