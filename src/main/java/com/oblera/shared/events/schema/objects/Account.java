/*
 * Models a user account as an id-bearing schema object built from a business domain and user id,
 * with public fields for profile, login and status data. The nested enums set the JSON spellings
 * through Gson's SerializedName, so Status.ACTIVE is written as "Active".
 */
package com.oblera.shared.events.schema.objects;

import com.google.gson.annotations.SerializedName;

public class Account extends SchemaObjectWithId {
  public String givenName;
  public String familyName;
  public String accountId;
  public String nationalID;
  public String facebookID;
  public String googleID;
  public Gender gender;
  public AccountType accountType;
  public String birthDate;
  public String language;
  public Boolean termsOfService;
  public Boolean sendEmail;
  public String published;
  public String updated;
  public String lastLoggedIn;
  public Location location;
  public Status status;

  /**
   * The kind is always "user". Every other field starts null and is set directly by the caller.
   */
  public Account(String businessDomain, String userId) {
    super(businessDomain, "user", userId);
  }

  public enum Status {
    @SerializedName("Unverified") UNVERIFIED,
    @SerializedName("Deleted") DELETED,
    @SerializedName("Inactive") INACTIVE,
    @SerializedName("Active") ACTIVE
  }

  public enum Gender {
    @SerializedName("Female") FEMALE,
    @SerializedName("Male") MALE
  }

  public enum AccountType {
    @SerializedName("Private") PRIVATE,
    @SerializedName("Professional") PROFESSIONAL
  }
}
