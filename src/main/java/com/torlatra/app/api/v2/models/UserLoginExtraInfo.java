/*
 * Profile details for a logged-in user: id, uid, email, names, gender, profile URL, last login
 * time, deleted flag and time zone. It offers getters and setters for each field plus getFullName,
 * which joins the two name parts. Parceling writes a fixed sequence of ints, strings and a long,
 * and the protected Parcel constructor reads that same sequence back.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginExtraInfo extends BaseModel {
    public UserLoginExtraInfo() {
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * Joins the first and last name with one space and no trimming. For example, "Ann" and "Lee"
     * give "Ann Lee", and an empty first name with "Lee" gives " Lee".
     */
    public String getFullName() {
        return firstname + " " + lastname;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    /**
     * isDeleted is held as an int, not a boolean, so callers compare it against numbers.
     */
    public int getIsDeleted() {
        return isDeleted;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getLastname() {
        return lastname;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getTimezone() {
        return timezone;
    }

    public long getUid() {
        return uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * The int argument is widened into the long uid field, so values above the int range cannot be
     * set through this method.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    private String email;

    private String firstname;

    private String gender;

    private int id;

    private int isDeleted;

    private String lastLogin;

    private String lastname;

    private String profile_url;

    private String timezone;

    private long uid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is id, email, lastLogin, isDeleted, firstname, lastname, gender,
        // profile_url, uid; the ints, strings and final long must line up exactly with
        // UserLoginExtraInfo(Parcel).
        dest.writeInt(this.id);
        dest.writeString(this.email);
        dest.writeString(this.lastLogin);
        dest.writeInt(this.isDeleted);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.gender);
        dest.writeString(this.profile_url);
        dest.writeLong(this.uid);
    }

    protected UserLoginExtraInfo(Parcel in) {
        // Each read matches a write in the same position; reading out of order would give the
        // wrong fields or misaligned values.
        this.id = in.readInt();
        this.email = in.readString();
        this.lastLogin = in.readString();
        this.isDeleted = in.readInt();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.gender = in.readString();
        this.profile_url = in.readString();
        this.uid = in.readLong();
    }

    public static final Creator<UserLoginExtraInfo> CREATOR = new Creator<UserLoginExtraInfo>() {
        @Override
        public UserLoginExtraInfo createFromParcel(Parcel source) {
            return new UserLoginExtraInfo(source);
        }

        @Override
        public UserLoginExtraInfo[] newArray(int size) {
            return new UserLoginExtraInfo[size];
        }
    };
}
