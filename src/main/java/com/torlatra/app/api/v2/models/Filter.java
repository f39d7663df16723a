/*
 * Turns filter settings from the external config DTOs into a parcelable model whose nested Tag
 * builds a header or item label for a PlayEpisode. Filter holds a title, url, ident, sort order
 * and two Tags. Each Tag keeps label templates plus Compare choices that name which provider date
 * fields to read. Tag.getText fills the %season%, %episode%, %numberofdays%, %days%, %mStartTime%
 * and %mEndTime% placeholders, using only those episode providers that ReminderManager currently
 * lists. Both classes write and read their fields through a Parcel in one fixed order, so each
 * read constructor must mirror its writeToParcel.
 */
package com.torlatra.app.api.v2.models;

import app.reminder.ReminderManager;
import app.ui.selection.SelectableItem;
import app.util2.DateFormatter2;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ViewUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;

import java.util.List;

import com.annimon.stream.Stream;

public class Filter extends SelectableItem implements Parcelable {

    /**
     * Label template with its day words and date-field choices; a null text makes getText return
     * "", and hasHeaderTag/hasItemTag treat an empty text as no tag.
     */
    public static class Tag implements Parcelable {

        private String text = null;

        /**
         * Word used when the day count is 0 or the start time is today; it stays null if the
         * config has no days block.
         */
        private String today;

        /**
         * Word used for a day count of 1 or a start time of tomorrow.
         */
        private String single;

        /**
         * Word used for a day count above 1; a value of "date" switches getText into date-only
         * mode instead, and null turns day-count mode off.
         */
        private String many;

        public String getColor() {
            return color;
        }

        private String color;

        /**
         * Names a date source: each constant's value is the string the config uses, and
         * compareToString maps it to a provider getter; UNDEFINED (the empty string) and NOW both
         * resolve to the current time.
         */
        private enum Compare {
            NOW("now"),
            UNTIL("availableUntil"),
            FROM("availableFrom"),
            STREAM_START("streamStart"),
            STREAM_END("streamEnd"),
            DATE("date"),
            UNDEFINED("");

            private String value;

            Compare(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Source for %mStartTime%; it stays null when the config has no start time, and that turns
         * the time branch of getText off.
         */
        private Compare mStartTime;

        private Compare mEndTime;

        /**
         * getDays passes the mCompareWith date first and the mCompare date second to
         * DateUtils.daysBetween.
         */
        private Compare mCompare;

        private Compare mCompareWith;

        /**
         * Leaves every field null, so getText returns "" and the owning Filter reports no tag.
         */
        Tag() {
        }

        /**
         * Returns a date string for compare, read from provider. A null provider is logged and
         * yields null, which getText treats as no tag. A null compare is handled like UNDEFINED
         * and so gives the current time.
         */
        private String compareToString(Compare compare, PlayEpisodeProvider provider) {
            if( provider == null ) {
                Logger.d(new Exception("PlayEpisodeProviders is null when comparing in Filter.class"));
                return null;
            }
            switch (compare == null ? Compare.UNDEFINED : compare) {
                case STREAM_START:
                    return provider.getStreamStart();
                case STREAM_END:
                    return provider.getStreamEnd();
                case UNTIL:
                    return provider.getAvailableUntil();
                case FROM:
                    return provider.getAvailableFrom();
                case DATE:
                    // Recurses on mCompare, so a DATE compare value is formatted from whatever
                    // mCompare names. If mCompare is itself DATE, the current time is formatted.
                    return DateFormatter2.formatDate(compareToString(mCompare == Compare.DATE ? Compare.NOW : mCompare, provider));
                case NOW:
                default:
                    return DateUtils.nowFormatted();
            }
        }

        private Compare parseEndTime(String json) {
            return stringToCompare(json);
        }

        /**
         * Sets both day-count ends from config strings; unknown or null strings become UNDEFINED,
         * which reads as now.
         */
        private void parseNumberOfDays(String compare, String compareWith) {
            mCompare = stringToCompare(compare);
            mCompareWith = stringToCompare(compareWith);
        }

        private Compare parseStartTime(String json) {
            return stringToCompare(json);
        }

        /**
         * Replaces %season% and %episode% with "Säsong N" and "Avsnitt N" for a valid episode,
         * otherwise with nothing. Example: "%season% %episode%" for season 2, episode 5 gives
         * "Säsong 2 Avsnitt 5"; for an invalid episode it gives " ".
         */
        private String replaceSeasonAndEpisode(PlayEpisode playEpisode, String text) {
            if ( playEpisode.isValidEpisode() ) {
                text = text.replace("%season%", "S\u00e4song " + playEpisode.getSeasonNumber());
                text = text.replace("%episode%", "Avsnitt " + playEpisode.getEpisodeNumber());
            } else {
                text = text.replace("%season%", "");
                text = text.replace("%episode%", "");
            }
            // Any result shorter than 2 characters, such as the lone space left between two
            // blanked placeholders, counts as empty.
            if( text.length() < 2 ) {
                //Only trying to replace season or episode
                text = "";
            }
            return text;
        }

        /**
         * Searches Compare.values() for a matching config string. No match, a null value included,
         * gives UNDEFINED, so the result is never null.
         */
        private Compare stringToCompare(String value) {
            Compare result = Compare.UNDEFINED;
            for (Compare item : Compare.values()) {
                if (item.getValue().equals(value)) {
                    result = item;
                    break;
                }
            }
            return result;
        }

        /**
         * Returns the smallest day count across the given providers, or -1 when the list is null
         * or empty. Example: providers giving 5 and 2 return 2.
         */
        public long getDays(List<PlayEpisodeProvider> bradeVik) {
            final long NULL = -1;
            long days = NULL;
            if( bradeVik != null && bradeVik.size() != 0) {
                for (PlayEpisodeProvider playProvider : bradeVik) {
                    String date1 = compareToString(mCompareWith, playProvider);
                    String date2 = compareToString(mCompare, playProvider);
                    long current = DateUtils.daysBetween(date1, date2);
                    // The days == NULL test means the first provider's count is always taken.
                    if (days == NULL || days > current) {
                        days = current;
                    }
                }
            }
            return days;
        }

        /**
         * Builds the label in stages. Season and episode placeholders go first. Day-count mode
         * follows when many is set and is not "date". Time mode follows when both times are set.
         * Otherwise date-only mode runs when many is "date".
         */
        public String getText(PlayEpisode playEpisode) {
            if (text == null) {
                return "";
            }

            String text = replaceSeasonAndEpisode(playEpisode,this.text);

            // Only providers that ReminderManager currently holds take part in day counts and time
            // lookup; contains depends on PlayEpisodeProvider equality.
            final List daysReminder = ReminderManager.getInstance().getPlayProviders();
            final List<PlayEpisodeProvider> providers = Stream.of(playEpisode.getPlayEpisodeProviders())
                    .filter(playEpisodeProvider -> daysReminder.contains(playEpisodeProvider))
                    .toList();
            // Example of this mode: a count of 3 with text "%numberofdays% %days%" and many "days"
            // gives "3 days"; a count of 1 uses single instead.
            if (many != null && !many.equals("date")) {
                // Filter on numberOfDays
                long numberOfDays = getDays(providers);
                if (numberOfDays < 0) {
                    // None of the episode's providers is found in daysReminder: skip the tag altogether
                    return "";
                }
                String daysText = today;
                if (numberOfDays == 1) {
                    daysText = single;
                }
                else if (numberOfDays > 1) {
                    daysText = many;
                }
                // A count of 0 returns the today word on its own and drops the template text.
                if (numberOfDays == 0) {
                    return daysText;
                }
                text = text.replace("%numberofdays%", String.valueOf(numberOfDays)).replace("%days%", daysText != null ? daysText : "");
            }
            // Filter on mStartTime and endTime
            if (mStartTime != null && mEndTime != null) {
                // The first matching provider supplies both times. With none it stays null,
                // compareToString returns null, and the tag comes out empty.
                PlayEpisodeProvider playEpisodeProvider = null;
                if( providers.size() > 0 ) {
                    playEpisodeProvider = providers.get(0);
                }
                String startTime = compareToString(mStartTime, playEpisodeProvider);
                String endTime = compareToString(mEndTime, playEpisodeProvider);
                if (startTime == null) {
                    return "";
                }

                final String rawString;
                // A start today shows today, a start tomorrow shows single, and any other day
                // shows its formatted date. The times themselves go through
                // DateUtils.formatParsedTime.
                if (DateUtils.isTodayString(startTime)) {
                    rawString = today;
                }
                else if (DateUtils.isTomorrowString(startTime)) {
                    rawString = single;
                }
                else {
                    rawString = DateFormatter2.formatDate(startTime);
                }
                return text.replace("%days%", rawString != null ? rawString : "")
                        .replace("%mStartTime%", DateUtils.formatParsedTime(startTime))
                        .replace("%mEndTime%", DateUtils.formatParsedTime(endTime));
            }
            // Reached when the time branch did not run. With exactly one of the two times set, the
            // text built so far is returned as it is.
            if (mStartTime == null && mEndTime == null) {
                // Filter only on dates
                if (many != null && many.equals("date")) {
                    // Date-only mode reads the episode's own stream start, not a provider's; an
                    // empty value hides the tag.
                    String dateString = playEpisode.getStreamStart();
                    if( TextUtils.isEmpty(dateString) ) {
                        return "";
                    } else {
                        String daysText;
                        if (DateUtils.isTodayString(dateString)) {
                            daysText = today;
                        } else if (DateUtils.isTomorrowString(dateString)) {
                            daysText = single;
                        } else {
                            daysText = DateFormatter2.formatDate(dateString);
                        }
                        return text.replace("%days%", daysText != null ? daysText : "");
                    }
                }
            }

            return text;
        }

        /**
         * Copies a config DTO; a null DTO leaves every field null. Each sub-block missing from the
         * DTO leaves its fields null, which turns the matching getText branch off.
         */
        Tag(com.torlatra.app.externalconfig.dto.Tag tag) {

            if (tag != null) {

                text = tag.getText();

                if( tag.getDays() != null ) {
                    // The today word falls back to the app's string resource only when a days
                    // block exists.
                    today = tag.getDays().getToday() != null ? tag.getDays().getToday() : App.getAppContext().getString(StringIds.today);
                    single = tag.getDays().getSingle();
                    many = tag.getDays().getMany();
                }

                if ( tag.getNumberofdays() != null ) {
                    parseNumberOfDays(tag.getNumberofdays().getCompare(), tag.getNumberofdays().getComparewith());
                }

                if ( tag.getColor() != null ) {
                    color = tag.getColor();
                }

                if( tag.getStartTime() != null ) {
                    mStartTime = parseStartTime(tag.getStartTime().getField());
                }

                if( tag.getEndTime() != null ) {
                    // The end time goes through the same string-to-Compare lookup as the start
                    // time.
                    mEndTime = parseStartTime(tag.getEndTime().getField());
                }

            }

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; Compare values travel as
         * Serializable enums, so null stays null.
         */
        Tag(Parcel in) {
            text = in.readString();
            today = in.readString();
            single = in.readString();
            many = in.readString();
            color = in.readString();
            mStartTime = (Compare) in.readSerializable();
            mEndTime = (Compare) in.readSerializable();
            mCompare = (Compare) in.readSerializable();
            mCompareWith = (Compare) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(today);
            dest.writeString(single);
            dest.writeString(many);
            dest.writeString(color);
            dest.writeSerializable(mStartTime);
            dest.writeSerializable(mEndTime);
            dest.writeSerializable(mCompare);
            dest.writeSerializable(mCompareWith);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel in) {
                return new Tag(in);
            }

            @Override
            public Tag[] newArray(int size) {
                return new Tag[size];
            }
        };
    }

    /**
     * Stays 0 unless it is copied from config or set through setSortOrder; the title/url
     * constructors leave it at 0.
     */
    private int sortorder;

    private final Tag headerTag;

    private final Tag itemTag;

    private String title;

    private String url;

    private String ident;

    /**
     * Builds a filter with text-less tags, so hasHeaderTag and hasItemTag return false; ident
     * stays null.
     */
    public Filter(String title, String url) {
        this.title = title;
        this.url = url;
        this.headerTag = new Tag();
        this.itemTag = new Tag();
    }

    public Filter(String title, String url, String ident) {
        this.title = title;
        this.url = url;
        this.ident = ident;
        this.headerTag = new Tag();
        this.itemTag = new Tag();
    }

    /**
     * Copies the config values; a missing DTO tag gives a Tag with no text.
     */
    public Filter(com.torlatra.app.externalconfig.dto.Filter filter) {
        title = filter.getTitle();
        url = filter.getUrl();
        ident = filter.getIdent();
        sortorder = filter.getSortorder();
        headerTag = new Tag(filter.getHeaderTag());
        itemTag = new Tag(filter.getItemTag());
    }

    /**
     * A tag counts only if its template text is non-empty.
     */
    public boolean hasHeaderTag() {
        return  headerTag != null && ! TextUtils.isEmpty(headerTag.text);
    }

    public boolean hasItemTag() {
        return itemTag != null && ! TextUtils.isEmpty(itemTag.text);
    }

    public int getSortOrder() {
        return sortorder;
    }

    public Tag getHeaderTag() {
        return headerTag;
    }

    public Tag getItemTag() {
        return itemTag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setSortOrder(int sortorder) {
        this.sortorder = sortorder;
    }

    public String getUrl() {
      return url;
    }

    /**
     * Stores the given url with every "&programType=movie" occurrence removed.
     */
    public void setAllCategoriesUrl(final String allCategoriesUrl) {
        this.url = allCategoriesUrl.replace("&programType=movie", "");
    }

    /**
     * A filter with no url or no title counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(title);
    }

    public String getNormalizedTitle() {
        return ViewUtils.toSlug(title);
    }

    public String getIdent() {
        return ident;
    }

    /**
     * Mirror of writeToParcel; tags are read with Tag's class loader so that their CREATOR is
     * found.
     */
    private Filter(Parcel in) {
        title = in.readString();
        url = in.readString();
        ident = in.readString();
        sortorder = in.readInt();
        headerTag = in.readParcelable(Tag.class.getClassLoader());
        itemTag = in.readParcelable(Tag.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(ident);
        dest.writeInt(sortorder);
        dest.writeParcelable(headerTag, flags);
        dest.writeParcelable(itemTag, flags);
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
