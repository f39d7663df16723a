/*
 * Parcelable pair of team names for a sports program. getTeams joins the two names into one
 * display string, but only when both are present. The writeToParcel method and the Parcel
 * constructor move team1 and then team2 in the same order.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SportsInfo implements Parcelable {
    public String team1;
    public String team2;

    public SportsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    /**
     * Returns an empty string unless both names are non-null. For example, "A" and "B" give "A -
     * B", while "A" with a null team2 gives "".
     */
    public String getTeams() {
        String teams = "";
        if(team1 != null && team2 != null) {
            teams = team1 + " - " + team2;
        }
        return teams;
    }

    /**
     * team1 is written first and team2 second, and SportsInfo(Parcel) reads them back in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.team1);
        dest.writeString(this.team2);
    }

    protected SportsInfo(Parcel in) {
        this.team1 = in.readString();
        this.team2 = in.readString();
    }

    public static final Creator<SportsInfo> CREATOR = new Creator<SportsInfo>() {
        @Override
        public SportsInfo createFromParcel(Parcel source) {
            return new SportsInfo(source);
        }

        @Override
        public SportsInfo[] newArray(int size) {
            return new SportsInfo[size];
        }
    };
}
