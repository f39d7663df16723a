/*
 * Adds a mutable title to BaseModel and leaves subclasses to report whether id, image, genres and
 * Imdb data exist and to supply the landscape image, first genres and Imdb rating.
 */
package com.torlatra.app.api.v2.models;

public abstract class BaseMetaModel extends BaseModel {
    protected String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public abstract boolean hasId();

    public abstract boolean hasImage();

    public abstract Image getLandscapeImage();

    public abstract boolean hasGenres();

    public abstract String getFirstGenres();

    public abstract boolean hasImdbId();

    public abstract boolean hasImdbRating();

    public abstract Rating.Imdb getImdb();
}
