/*
 * Adds behaviour-event fields to the routable base: an "@type" string, an experiment list and a
 * creation time taken when the object is built. Subclass constructors call this one and then
 * overwrite schema, so the schema value set here lasts only until the subclass constructor
 * replaces it.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;
import com.oblera.shared.events.schema.objects.Experiment;
import com.oblera.shared.events.schema.objects.Provider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressFBWarnings({"UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD"})
public abstract class BaseBehaviorEvent extends BaseRoutableEvent {

    // Set once in the constructor from the current clock, in the millisecond UTC form made by
    // formatDate. It is separate from the inherited published field, which this class does not
    // set.
    public String creationDate;
    public List<Experiment>experiments;
    @SerializedName(value="@type")
    public String type;

    public BaseBehaviorEvent(String type, Provider provider) {
        super(provider);
        this.type = type;
        // Runs after the base constructor has set its own schema, so each level replaces the one
        // above it.
        this.schema = "http://schema.oblera.com/events/base-behavior-event.json/38.json";
        this.creationDate = formatDate(new GregorianCalendar().getTime());
    }

    // The time is formatted in UTC, labelled with a literal 'Z'. A new formatter is made per call
    // because SimpleDateFormat is not thread-safe.
    public static String formatDate(Date date)
    {
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFmt.format(date);
    }
}
