/*
 * A person's part in a program: character name, role text, order, crew flag and the matching
 * Person records, each with image relations. getPersonParticipantionsInOrder sorts and filters a
 * list for display. The getFirstPerson methods read the name, slug, photo url and image from the
 * first Person only, returning "" or null when there is none. Both classes parcel their fields in
 * a fixed order, with nested lists written as typed lists; broadcasts is not parcelled.
 */
package com.torlatra.app.api.v2.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PersonParticipation implements Parcelable {

    /**
     * Person with names, slug and image relations; only the first image relation is used for
     * pictures.
     */
    public static class Person implements Parcelable {
        private long id;

        private String firstName;

        private String middleName;

        private String lastName;

        private String slug;

        /**
         * Initialized so that readTypedList in the Parcel constructor has a list to fill.
         */
        private List<ImageRelation> imageRelationArray = new ArrayList<>();

        public long getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * Returns the first image of the first relation, or null when either list is empty or
         * null.
         */
        public Image getImage() {
            Image result = null;
            if( imageRelationArray != null && !imageRelationArray.isEmpty() ) {
                ImageRelation imageRelation = imageRelationArray.get(0);
                result = imageRelation.getImage();
            }
            return result;
        }

        public String getImageUrl() {
            String url = null;
            if( imageRelationArray != null && !imageRelationArray.isEmpty() ) {
                ImageRelation imageRelation = imageRelationArray.get(0);
                url = imageRelation.getImageUrl();
            }
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(firstName);
            dest.writeString(middleName);
            dest.writeString(lastName);
            dest.writeString(slug);
            dest.writeTypedList(imageRelationArray);
        }

        /**
         * Reads in writeToParcel order, ending with the typed ImageRelation list.
         */
        public Person(Parcel in) {
            id = in.readLong();
            firstName = in.readString();
            middleName = in.readString();
            lastName = in.readString();
            slug = in.readString();
            in.readTypedList( imageRelationArray, ImageRelation.CREATOR );
        }

        @SuppressWarnings("unused")
        public static final Creator<Person> CREATOR = new Creator<Person>() {

            @Override
            public Person createFromParcel(Parcel source) {
                return new Person(source);
            }

            @Override
            public Person[] newArray(int size) {
                return new Person[size];
            }
        };
    }

    private long id;

    private long personId;

    private String characterName;

    private String role;

    private int roleOrder;

    /**
     * Crew flag as an int: isCrew() treats any positive value as crew, and getCrew() returns the
     * raw value that sorting uses.
     */
    private int isCrew;

    private List<Person> personArray = new ArrayList<>();

    /**
     * Never written to or read from a Parcel, so it is empty after unparcelling.
     */
    private List<Broadcast> broadcasts = new LinkedList<>();

    public long getPersionId() {
        return personId;
    }

    public String getCharacterName() { return characterName; }

    public String getRole() {
        return role;
    }

    public int getCrew() {
        return isCrew;
    }

    public boolean isCrew() {
        return isCrew > 0;
    }

    public List<Person> getPersonArray() {
        return personArray;
    }

    /**
     * Reads in writeToParcel order with the Person list last; the field initializer gives
     * readTypedList a list to fill.
     */
    public PersonParticipation(Parcel in) {
        id = in.readLong();
        personId = in.readLong();
        characterName = in.readString();
        role = in.readString();
        roleOrder = in.readInt();
        isCrew = in.readInt();
        in.readTypedList( personArray, Person.CREATOR );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong( id ) ;
        dest.writeLong( personId );
        dest.writeString( characterName );
        dest.writeString( role );
        dest.writeInt( roleOrder );
        dest.writeInt( isCrew );
        dest.writeTypedList( personArray );
    }

    public static final Creator<PersonParticipation> CREATOR = new Creator<PersonParticipation>()  {
        @Override
        public PersonParticipation createFromParcel(Parcel source) {
            return new PersonParticipation(source);
        }

        @Override
        public PersonParticipation[] newArray(int size) {
            return new PersonParticipation[size];
        }
    };

    // ----------------- Helper methods -----------------------------------------------

    /**
     * Sorts by crew flag, then role order, and keeps only entries with a person;
     * the first crew member is moved to the front.
     */
    static public List<PersonParticipation> getPersonParticipantionsInOrder(List<PersonParticipation> personParticipations) {
        List<PersonParticipation> personParticipationList = new LinkedList<>();
        if(personParticipations != null) {
            // Sorts the caller's list in place: crew values ascending, so 0 (not crew) comes
            // before 1, then roleOrder ascending within each group.
            Collections.sort(personParticipations, (pp1, pp2) -> {
                int hasCrew = pp1.getCrew() - pp2.getCrew();
                if (hasCrew != 0) {
                    return hasCrew;
                } else {
                    return pp1.getRoleOrder() - pp2.getRoleOrder();
                }
            });
            // Example: a sorted list [cast order 1, cast order 2, crew order 1, crew order 2]
            // becomes [crew order 1, cast order 1, cast order 2, crew order 2]. Entries without a
            // Person are skipped, so the front entry is the lowest-ordered crew entry that has
            // one.
            boolean firstCrewSet = false;
            for (PersonParticipation pp : personParticipations) {
                if (pp.hasPerson()) {
                    if (!firstCrewSet && pp.isCrew()) {
                        firstCrewSet = true;
                        personParticipationList.add(0, pp);
                    } else {
                        personParticipationList.add(pp);
                    }
                }
            }
        }

        return personParticipationList;
    }

    public boolean hasPerson() {
        return !CollectionUtils.isNullOrEmpty(personArray);
    }

    /**
     * Joins the first Person's first, middle and last names with spaces and leaves out a last name
     * of "-". Example: first name "A", no middle name and last name "-" give "A".
     */
    public String getFirstPersonName() {
        if( CollectionUtils.isNullOrEmpty(personArray) ) {
            return "";
        }

        Person person = personArray.get(0);

        // A null first name is treated as empty, since StringBuilder(String) rejects null.
        StringBuilder sb = new StringBuilder(person.getFirstName() != null ? person.getFirstName() : "");

        if( !TextUtils.isEmpty(person.getMiddleName())) {
            sb.append(" ").append(person.getMiddleName());
        }

        if( !TextUtils.isEmpty(person.getLastName()) && !"-".equals(person.getLastName()) ) {
            sb.append(" ").append(person.getLastName());
        }

        return sb.toString();
    }

    /**
     * Returns the first Person's slug, which may itself be null, or "" when there is no Person.
     */
    public String getFirstPersonSlug() {
        if( CollectionUtils.isNullOrEmpty(personArray) ) {
            return "";
        }

        Person person = personArray.get(0);
        return person.slug;
    }

    /**
     * Returns null when there is no Person or when the first Person has no image url.
     */
    public String getFirstPersonPhotoUrl() {
        if (!CollectionUtils.isNullOrEmpty(personArray)){
            Person person = personArray.get(0);
            return person.getImageUrl();
        }
        return null;
    }

    public Image getFirstPersonImage() {
        if (!CollectionUtils.isNullOrEmpty(personArray)){
            Person person = personArray.get(0);
            return person.getImage();
        }
        return null;
    }

    public int getRoleOrder() {
        return roleOrder;
    }
}
