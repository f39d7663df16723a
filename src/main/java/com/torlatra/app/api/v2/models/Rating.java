/*
 * Holds a program's rating data as three nested parcelable layers: Rating keeps a Ratings and a
 * program id, Ratings keeps one Imdb, and Imdb keeps the provider link, source id and numeric
 * score. getImdb walks from the outer object through Ratings to reach the Imdb entry. Each layer
 * has its own CREATOR and Parcel constructor, and each writes its children with writeParcelable so
 * that the reader can resolve the nested type through its class loader.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Rating extends BaseModel {
    private Ratings ratings;

    private int programId;

    /**
     * Returns null when no Ratings is present; otherwise returns whatever Imdb the Ratings holds,
     * which can itself be null.
     */
    public Imdb getImdb() {
        Imdb imdb = null;
        if(ratings != null){
            imdb = Ratings.extractImdb(ratings);
        }
        return imdb;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private Parcel constructor below, with ratings first and
        // programId second.
        dest.writeParcelable(ratings,flags);
        dest.writeInt(programId);
    }

    public static class Ratings extends BaseModel {
        private Imdb imdb;

        public Ratings(Parcel ins){
            // Passing Imdb's class loader lets readParcelable find Imdb.CREATOR; a null that
            // writeParcelable wrote comes back as null.
            imdb = ins.readParcelable(Imdb.class.getClassLoader());
        }

        static Imdb extractImdb(Ratings ratings){
            return ratings.imdb;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(imdb,flags);
        }

        public static final Parcelable.Creator<Ratings> CREATOR = new Parcelable.Creator<Ratings>() {
            @Override
            public Ratings createFromParcel(Parcel source) {
                return new Ratings(source);
            }

            @Override
            public Ratings[] newArray(int size) {
                return new Ratings[size];
            }
        };
    }

    public static class Imdb extends BaseModel {
        private String providerLink;

        private String providerSourceId;

        private double rating;

        public String getProviderLink() {
            return providerLink;
        }

        public String getProviderSourceId() {
            return providerSourceId;
        }

        public double getRating() {
            return rating;
        }

        public void setProviderLink(String providerLink) {
            this.providerLink = providerLink;
        }

        public void setProviderSourceId(String providerSourceId) {
            this.providerSourceId = providerSourceId;
        }

        public void setRating(double rating) {
            this.rating = rating;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Imdb(Parcel) reads in this same order: providerSourceId, then rating, then
            // providerLink.
            dest.writeString(providerSourceId);
            dest.writeDouble(rating);
            dest.writeString(providerLink);
        }

        /**
         * Starts with empty strings and a 0.0 rating, so the getters return non-null values until
         * a setter stores null.
         */
        public Imdb(){
            providerSourceId  = "";
            rating  = 0.0;
            providerLink = "";
        }

        private Imdb(Parcel ins){
            this.providerSourceId = ins.readString();
            this.rating = ins.readDouble();
            this.providerLink = ins.readString();
        }

        public static final Parcelable.Creator<Imdb> CREATOR = new Parcelable.Creator<Imdb>() {
            @Override
            public Imdb createFromParcel(Parcel source) {
                return new Imdb(source);
            }

            @Override
            public Imdb[] newArray(int size) {
                return new Imdb[size];
            }
        };
    }

    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };

    private Rating(Parcel ins){
        // Reads in the order writeToParcel wrote, so the Ratings comes before the int program id.
        ratings = ins.readParcelable(Ratings.class.getClassLoader());
        programId = ins.readInt();
    }
}
