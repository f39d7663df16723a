/*
 * Holds one scheduled TV broadcast, built from a v3 DTO (`fromDTO`), from an id, or from a Parcel,
 * and answers display questions about it. Most getters first read the broadcast's own fields and
 * then fall back to the first element of the episode, program or channel lists. Several of them
 * store what they derive (millisecond times, clock strings, images, categories) so that later
 * calls return the stored value. The Parcel constructor must read fields in exactly the order
 * `writeToParcel` writes them. Equality and hashing depend only on `id`.
 */
package com.torlatra.app.api.v2.models;

import app.ui.selection.Identifiable;
import app.util2.CollectionUtils;
import app.util2.DateUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;
import com.torlatra.app.api.v3.models.BroadcastDTO;
import com.torlatra.app.api.v3.models.ImdbDTO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class Broadcast extends BaseMetaModel implements Identifiable {

    /**
     * Qualifier strings looked for in `quals`: `isLive` checks for the first and `isReplay` checks
     * for the second.
     */
    private static final String QUALIFIER_LIVE = "Live";
    private static final String QUALIFIER_REPEAT = "Repeat";

    /**
     * Primary identifier; `getId` falls back to `broadcastId` when this is null, but `equals` and
     * `hashCode` compare only this field.
     */
    private String id;
    private String startTime;
    /**
     * Start time in seconds; `getStartTimeInMillis` multiplies it by 1000.
     */
    private long startTimeUnix;
    private long endTimeUnix;

    private int programId;
    private String channelId;
    private String description;
    private String scheduleDate;
    private String episodeId;
    private String endTime;
    private boolean mIgnoreUserSettings;
    private List<String> quals;
    private List<Episode> episodeArray;
    private List<Channel> channelArray;
    private List<String> categories;
    /**
     * Three-way replay flag: 1 means replay, 0 means unset, so `isReplay` then consults `quals`;
     * `setReplay(false)` stores 0, not a "no" value.
     */
    private int isReplay;
    /**
     * Episode number and episode count used by `getEpisodeNumber` and `getTotalEpisodes` only when
     * the first episode has no number of its own and the type is SERIES.
     */
    private int part;
    private int numParts;
    private String broadcastId;
    private Image landscapeImage;
    private List<Program> programArray;
    private Image portraitImage;
    private String shortStartTime;
    private String shortEndTime;
    private String mLegacyId;
    /**
     * Explicit season number; when it is 0, `getSeasonNumber` uses the first episode's season
     * instead.
     */
    private int mSeasonNumber;
    /**
     * Cached millisecond times, where 0 means not computed yet; once non-zero they are kept, so a
     * later `setStartTimeUnix` or `setEndTimeUnix` does not change them.
     */
    private long startTimeInMillis = 0;
    private long endTimeInMillis = 0;
    private boolean isIntermission;

    private boolean mIsLive;
    private boolean mIsMovie;
    private boolean mHasPlay;
    private ImdbDTO imdbRating;

    public Broadcast() {
        // Do nothing
    }

    /**
     * Copies the DTO's scalar fields and wraps its channel and episode data in single-element
     * lists, so that the list-based getters work the same way for DTO-built objects.
     */
    private Broadcast(BroadcastDTO dto) {

        this.id = dto.getId();

        this.startTimeUnix = dto.getStartTime();
        this.endTimeUnix = dto.getEndTime();

        this.mIsLive = dto.isLive();
        this.mIsMovie = dto.isMovie();

        this.mHasPlay = dto.getHasPlay();

        this.title = dto.getTitle();

        this.programId = dto.getProgramId();

        // The DTO start time is in seconds, so it is multiplied by 1000L to give the millisecond
        // value that `formatDateLocal` receives; the L keeps the product in long arithmetic.
        this.scheduleDate = DateUtils.formatDateLocal(dto.getStartTime() * 1000L);

        if (dto.getImdb() != null) {
            this.imdbRating = dto.getImdb();
        }

        if (dto.getChannel() != null) {
            Channel channel = Channel.fromDTO(dto.getChannel());
            this.channelArray = new LinkedList<Channel>();
            this.channelArray.add(channel);
        }

        // An episode is created only when both the season and the episode number are non-zero;
        // season 3 with episode 0 leaves `episodeArray` null, and the season getter then returns
        // 0.
        if (dto.getSeasonNumber() != 0 && dto.getEpisodeNumber() != 0) {
            Episode episode = new Episode();

            episode.setSeasonNumber(dto.getSeasonNumber());
            episode.setEpisodeNumber(dto.getEpisodeNumber());
            episode.setTotalEpisodes(dto.getTotalEpisodesInSeason());

            this.episodeArray = new LinkedList<Episode>();
            this.episodeArray.add(episode);
        }

        // Marks an intermission either from the DTO flag or when the title equals this fixed
        // title, ignoring case; `isLive` then returns false.
        if (dto.isIntermission() || title.equalsIgnoreCase("Sändningsuppehåll")) {
            isIntermission = true;
        }
    }

    /**
     * Copies only the id (which also re-runs the legacy-id check) and the ignore-user-settings
     * flag; times, lists and images are not carried over.
     */
    public Broadcast(Broadcast broadcast) {
        this(broadcast.getId());
        this.setIgnoreUserSettings(broadcast.shouldIgnoreUserSettings());
    }

    public Broadcast(String id) {
        this.id = id;
        // Treats ids made of 14 digits followed by at least one letter or digit as legacy ids; for
        // example "12345678901234ab" matches, while "1234ab" and an id of exactly 14 digits do
        // not.
        if (this.id != null && this.id.matches("[0-9]{14}[a-zA-Z0-9]+")) {
            this.setLegacyId(this.id);
        }
    }

    /**
     * Collects ids through `getId`, so entries whose `id` is null contribute their `broadcastId`
     * instead.
     */
    public static ArrayList<String> fromBroadcastArrayToIdArray(List<Broadcast> broadcastArray) {
        ArrayList<String> broadcastIdList = new ArrayList<String>();
        for (Broadcast broadcast : broadcastArray) {
            broadcastIdList.add(broadcast.getId());
        }
        return broadcastIdList;
    }

    public static Broadcast fromDTO(BroadcastDTO dto) {
        Broadcast broadcast = new Broadcast(dto);
        return broadcast;
    }

    /**
     * Produces a lowercase, ASCII-only key from the title. Example: "Åsa Ö-Bar!" becomes "åsa
     * ö-bar!", then "asa o-bar!", then "asao-bar!", and finally "asao-bar". Hyphens are kept, and
     * any other character outside A–Z, a–z and 0–9 is dropped.
     */
    public String createNormalizedTitle() {
        String normalizedTitle = this.getTitle();
        if(normalizedTitle == null) {
            return null;
        }
        // The letter replacements must run before the final regex, because that regex would
        // otherwise delete å, ä and ö instead of mapping them to a or o.
        normalizedTitle = normalizedTitle.
                toLowerCase().
                replace('å','a').
                replace('ä','a').
                replace('ö','o').
                replaceAll(" ", "").
                replaceAll("[^A-Za-z0-9-]","");
        return normalizedTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Broadcast other = (Broadcast) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        }
        else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first episode's release year as text, or null when there are no episodes or the
     * year is 0 or negative.
     */
    public String getAirYear() {
        String airYear = null;
        if (!CollectionUtils.isNullOrEmpty(this.episodeArray)) {
            int yearValue = this.episodeArray.get(0).getReleaseYear();
            if (yearValue > 0) {
                airYear = Integer.toString(yearValue);
            }
        }
        return airYear;
    }

    /**
     * Providers come from the first program, which may be taken from the first episode (see
     * `getFirstProgram`); when nothing is found a new empty list is returned, never null.
     */
    public List<PlayProvider> getAvailablePlayProviders() {
        Program program = this.getFirstProgram();
        if (program != null) {
            PlayMetaData playProgram = program.getPlayProgram();
            if (playProgram != null) {
                return playProgram.getPlayProviders();
            }
        }
        return new ArrayList<PlayProvider>();
    }

    /**
     * Maps each provider to its name while keeping the provider order; an empty provider list
     * produces a new empty list.
     */
    public List<String> getAvailablePlayProvidersNames() {
        List<PlayProvider> providers = this.getAvailablePlayProviders();
        List<String> names = new ArrayList<String>();
        if (!providers.isEmpty()){
            for (PlayProvider provider : providers){
                names.add(provider.getName());
            }
            return names;
        }
        return new ArrayList<String>();
    }

    /**
     * Fills `categories` lazily from the first program's genres when it is null or empty, and
     * stores the result, so later calls return the same list.
     */
    public List<String> getCategories() {
        if (this.categories == null || this.categories.isEmpty()) {
            if (this.programArray != null && this.programArray.size() > 0) {
                Program program = this.programArray.get(0);
                this.categories = program.getGenres();
            }
        }
        return this.categories;
    }

    public Channel getChannel() {
        if (this.channelArray != null && this.channelArray.size() > 0) {
            return this.channelArray.get(0);
        }
        return null;
    }

    public List<Channel> getChannelArray() {
        return channelArray;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns the image of the first relation of the first channel, or null at any missing step.
     */
    public Image getChannelImage() {
        if (this.channelArray != null && this.channelArray.size() > 0) {
            Channel channel = this.channelArray.get(0);
            if (channel != null) {
                List<ImageRelation> relations = channel.getImageRelationArray();
                if (relations != null && relations.size() > 0) {
                    return relations.get(0).getImage();
                }
            }
        }
        return null;
    }

    public List<Channel> getChannels() {
        return channelArray;
    }

    public String getDescription() {
        if(this.hasDescription()) {
            return description;
        }
        return getEmptyDescriptionText();
    }

    /**
     * Adds season and episode to the description only when a description exists and both numbers
     * are non-zero; for example, season 2 and episode 5 give "<season> 2. <episode> 5. text", with
     * the labels localized. Otherwise it behaves like `getDescription`, including the placeholder
     * text.
     */
    public String getDescriptionWithEpisodeAndSeason() {
        if (this.hasDescription() && getEpisodeNumber() != 0 && getSeasonNumber() != 0) {
            return App.getFormattedString(StringIds.season) + " " + getSeasonNumber() + ". " + App.getFormattedString(StringIds.episode) + " " + getEpisodeNumber() + ". " + description;
        }
        return getDescription();
    }

    public String getEmptyDescriptionText() {
        return App.getFormattedString(StringIds.noDescription);
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Computes the value once from `endTimeUnix` seconds; for example, 1700003600 gives
     * 1700003600000.
     */
    public long getEndTimeInMillis() {
        if (this.endTimeInMillis == 0) {
            endTimeInMillis = this.endTimeUnix * 1000;
        }
        return endTimeInMillis;
    }

    /**
     * Formats the clock time once and caches the string; an empty or null cache causes it to be
     * formatted again.
     */
    public String getEndTimeShort() {
        if (!TextUtils.isEmpty(shortEndTime)) {
            return shortEndTime;
        }
        shortEndTime = DateUtils.formatClockTime(this.getEndTimeInMillis());
        return shortEndTime;
    }

    public long getEndTimeUnix() {
        return endTimeUnix;
    }

    public List<Episode> getEpisodeArray() {
        return episodeArray;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    /**
     * Prefers the first episode's number when it is non-zero; otherwise a SERIES broadcast falls
     * back to `part`, and any other type returns 0.
     */
    public int getEpisodeNumber() {
        if (this.episodeArray != null && this.episodeArray.size() > 0 ) {
            if (this.episodeArray.get(0).getEpisodeNumber() != 0) {
                return this.episodeArray.get(0).getEpisodeNumber();
            }
        }

        if(this.getType() == ProgramType.SERIES) {
            return part;
        }

        return 0;
    }

    public String getFilteredType() {
        return getType().getFilteredType();
    }

    public String getFirstCountry() {
        if (this.programArray != null && this.programArray.size() > 0) {
            Program program = this.programArray.get(0);
            return program.getFirstCountry();
        }
        return null;
    }

    public Episode getFirstEpisode() {
        return this.hasEpisode() ? this.episodeArray.get(0) : null;
    }

    /**
     * Fills `categories` the same way as `getCategories`, then joins at most two entries; for
     * example, ["Drama","Crime","War"] gives "Drama/Crime", ["Drama"] gives "Drama", and none
     * gives null.
     */
    @Override
    public String getFirstGenres() {

        if (this.categories == null || this.categories.isEmpty()) {
            if (this.programArray != null && this.programArray.size() > 0) {
                Program program = this.programArray.get(0);
                this.categories = program.getGenres();
            }
        }

        if(this.categories != null && this.categories.size() > 1) {
            return this.categories.get(0) + "/" + this.categories.get(1);
        } else if(this.categories != null && this.categories.size() > 0) {
            return this.categories.get(0);
        } else {
            return null;
        }
    }

    /**
     * Uses the program list first, then the first episode's program, so callers get a program even
     * when only the episode carries it.
     */
    public Program getFirstProgram() {
        if(this.programArray != null && this.programArray.size() > 0) {
            return this.programArray.get(0);
        } else if (this.hasEpisode() && this.getFirstEpisode().hasProgram()) {
            return this.getFirstEpisode().getProgram();
        }
        return null;
    }

    /**
     * Joins all genres of the first program, and returns an empty string rather than null when
     * there is no program.
     */
    public String getGenreString() {
        if (this.programArray != null && this.programArray.size() > 0) {
            Program program = this.programArray.get(0);
            return CollectionUtils.join(program.getGenres());
        }
        return "";
    }

    public List<String> getGenres() {
        if (this.hasGenres()) {
            return this.programArray.get(0).getGenres();
        }
        return new ArrayList<String>();
    }

    /**
     * Falls back to `broadcastId` when `id` is null; an empty `id` is still returned as it is.
     */
    public String getId() {
        if (this.id != null) {
            return this.id;
        }
        return broadcastId;
    }

    @Override
    public Rating.Imdb getImdb() {
        // Reads the rating object from the first program, which is different from `imdbRating`,
        // the DTO value read by `getImdbRatingNewWay`.
        if (this.hasImdbRating()) {
            return this.programArray.get(0).getImdb();
        }
        return null;
    }

    /**
     * Both of these read the first program's rating without checking; callers should confirm
     * `hasImdbId` or `hasImdbRating` first.
     */
    public String getImdbId() {
        return this.programArray.get(0).getImdb().getProviderSourceId();
    }

    public double getImdbRating() {
        return this.programArray.get(0).getImdb().getRating();
    }

    /**
     * Uses the rating copied from the DTO and returns 0 when the DTO had none.
     */
    public double getImdbRatingNewWay() {
        if (this.imdbRating == null) {
            return 0;
        }
        return this.imdbRating.getRating();
    }

    /**
     * Order of preference: a cached image, then the first episode's image when it is not a
     * fallback, then the first program's image, and finally whatever episode image (possibly a
     * fallback) was stored along the way.
     */
    @Override
    public Image getLandscapeImage() {
        if (this.landscapeImage != null) {
            return this.landscapeImage;
        }

        if (this.episodeArray != null && this.episodeArray.size() > 0) {
            landscapeImage = this.episodeArray.get(0).getLandscapeImage();

            if(landscapeImage != null && !landscapeImage.isFallback()) {
                return landscapeImage;
            }
        }

        if(this.programArray != null && this.programArray.size() > 0) {
            Program program = this.programArray.get(0);
            if (program.getLandscapeImage() != null) {
                this.landscapeImage = program.getLandscapeImage();
                return this.landscapeImage;
            }
        }
        return this.landscapeImage;
    }

    public String getLegacyId() {
        return mLegacyId;
    }

    public String getOriginalAirYear() {
        if (this.programArray != null && this.programArray.size() > 0) {
            return this.programArray.get(0).getOriginalAirYear();
        }
        return null;
    }

    public List<PersonParticipation> getParticipants() {

        if(!CollectionUtils.isNullOrEmpty(this.episodeArray)) {
            return this.episodeArray.get(0).getPersonParticipationArray();
        }

        return new LinkedList<PersonParticipation>();
    }

    /**
     * Portrait images check the program before the episode, which is the reverse of landscape
     * images. A non-fallback program image wins; then any episode image; then the episode's
     * program image when it is not a fallback; otherwise whatever was stored last.
     */
    public Image getPortraitImage() {
        if (this.portraitImage != null) {
            return this.portraitImage;
        }

        if(this.programArray != null && this.programArray.size() > 0) {
            this.portraitImage = this.programArray.get(0).getPortraitImage();

            if(this.portraitImage != null && !this.portraitImage.isFallback()) {
                return this.portraitImage;
            }
        }

        if(this.episodeArray != null && this.episodeArray.size() > 0) {
            Episode episode = this.episodeArray.get(0);
            if (episode.getPortraitImage() != null) {
                this.portraitImage = episode.getPortraitImage();
                return this.portraitImage;
            } else if (episode.hasProgram() && episode.getProgram().hasImage()) {
                this.portraitImage = episode.getProgram().getPortraitImage();

                if(this.portraitImage != null && !this.portraitImage.isFallback()) {
                    return this.portraitImage;
                }
            }
        }
        return this.portraitImage;
    }

    public List<Program> getProgramArray() {
        return programArray;
    }

    public int getProgramId() {
        return programId;
    }

    public List<String> getQuals() {
        return quals;
    }

    /**
     * Prefers the channel name over the broadcast title, so reminders show where the broadcast
     * airs.
     */
    public String getReminderTitle() {
        Channel channel = this.getChannel();
        if (channel != null) {
            return channel.getName();
        }
        return this.getTitle();
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    /**
     * A non-zero `mSeasonNumber` always wins; otherwise the first episode's season is used, and 0
     * is returned when there is no episode.
     */
    public int getSeasonNumber() {
        if (this.mSeasonNumber == 0) {
            if (this.episodeArray != null && this.episodeArray.size() > 0) {
                return this.episodeArray.get(0).getSeasonNumber();
            }
        }
        return mSeasonNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Computes the value from `startTimeUnix` seconds only while the cache is 0; a broadcast with
     * no start time keeps returning 0, which `hasStarted` treats as not started.
     */
    public long getStartTimeInMillis() {
        if (this.startTimeInMillis == 0) {
            startTimeInMillis = this.startTimeUnix * 1000;
        }
        return startTimeInMillis;
    }

    public String getStartTimeShort() {
        if (!TextUtils.isEmpty(shortStartTime)) {
            return shortStartTime;
        }
        shortStartTime = DateUtils.formatClockTime(this.getStartTimeInMillis());
        return shortStartTime;
    }

    public long getStartTimeUnix() {
        return startTimeUnix;
    }

    /**
     * Mirrors `getEpisodeNumber`: the first episode's total when it is non-zero, otherwise
     * `numParts` for SERIES, otherwise 0.
     */
    public int getTotalEpisodes() {

        if (this.episodeArray != null && this.episodeArray.size() > 0 ) {
            if (this.episodeArray.get(0).getTotalEpisodes() != 0) {
                return this.episodeArray.get(0).getTotalEpisodes();
            }
        }

        if(this.getType() == ProgramType.SERIES) {
            return numParts;
        }

        return 0;
    }

    /**
     * Takes the type from the first episode, then from the first program, and otherwise passes
     * null to `fromOriginal`, so the result comes from that mapping rather than being null here.
     */
    public ProgramType getType() {

        if (!CollectionUtils.isNullOrEmpty(this.episodeArray)) {
            return ProgramType.fromOriginal(this.episodeArray.get(0).getProgramType());
        } else if (!CollectionUtils.isNullOrEmpty(this.programArray)) {
            return ProgramType.fromOriginal(this.programArray.get(0).getProgramType());
        }

        return ProgramType.fromOriginal(null);
    }

    public int getYear() {
        if (this.programArray != null && this.programArray.size() > 0) {
            Program program = this.programArray.get(0);
            return program.getYear();
        }
        return 0;
    }

    public boolean hasDescription() {
        return !TextUtils.isEmpty(this.description);
    }

    /**
     * Uses a strict comparison, so at the exact end millisecond the broadcast has not yet ended,
     * which agrees with the half-open window in `isInProgress`.
     */
    public boolean hasEnded() {
        long endTimeInMillis = this.getEndTimeInMillis();
        long currentTimeInMillis = System.currentTimeMillis();

        if (currentTimeInMillis > endTimeInMillis)
            return true;
        else
            return false;
    }

    public boolean hasEpisode() {
        return this.episodeArray != null && this.episodeArray.size() > 0;
    }

    public boolean hasEpisodeParticipants() {
        return !CollectionUtils.isNullOrEmpty(this.episodeArray) &&
               this.episodeArray.get(0).hasParticipants();
    }

    /**
     * Despite the season wording, this only requires the first episode to have a non-zero episode
     * number.
     */
    public boolean hasEpisodeSeason() {
        return this.episodeArray != null && this.episodeArray.size() > 0 &&
               this.episodeArray.get(0).getEpisodeNumber() != 0;
    }

    @Override
    public boolean hasGenres() {
        return this.programArray != null && this.programArray.size() > 0 &&
               this.programArray.get(0).getGenres() != null &&
               this.programArray.get(0).getGenres().size() > 0;
    }

    @Override
    public boolean hasId() {
        // Empty and null ids both count as missing.
        return !(this.id == null || "".equals(this.id));
    }

    @Override
    public boolean hasImage() {
        // Calls both image getters, which may store images in the cached fields as a side effect.
        return this.getLandscapeImage() != null || this.getPortraitImage() != null;
    }

    @Override
    public boolean hasImdbId() {
        return this.programArray != null && this.programArray.size() > 0 &&
               this.programArray.get(0).hasImdbId();
    }

    @Override
    public boolean hasImdbRating() {
        return this.programArray != null && this.programArray.size() > 0 &&
                this.programArray.get(0).hasImdbRating();
    }

    public boolean hasLegacyId() {
        return mLegacyId != null;
    }

    /**
     * A start time of 0 means unknown, so it reports not started; otherwise the start millisecond
     * itself already counts as started.
     */
    public boolean hasStarted() {
        long startTimeInMillis = this.getStartTimeInMillis();
        long currentTimeInMillis = System.currentTimeMillis();

        if (startTimeInMillis == 0)
            return false;

        if (currentTimeInMillis >= startTimeInMillis)
            return true;
        else
            return false;
    }

    /**
     * When an episode exists, only its play episode and providers decide the result; the DTO's
     * `mHasPlay` flag is used only for broadcasts without episodes.
     */
    public boolean hasValidPlayEpisode() {
        Episode firstEpisode = this.getFirstEpisode();
        if (firstEpisode != null) {
            PlayEpisode playEpisode = firstEpisode.getPlayEpisode();
            return playEpisode != null && playEpisode.hasPlayProviders();
        }
        return mHasPlay;
    }

    /**
     * Hashes only `id`, which is consistent with `equals`; a null id hashes to 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /**
     * In progress means start is less than or equal to now, and now is less than end; for example,
     * with start 1000 and end 2000, now = 1000 is in progress and now = 2000 is not.
     */
    public boolean isInProgress() {
        long currentTimeInMillis = System.currentTimeMillis();
        long startTimeInMillis = this.getStartTimeInMillis();
        long endTimeInMillis = this.getEndTimeInMillis();

        if (currentTimeInMillis >= startTimeInMillis && currentTimeInMillis < endTimeInMillis) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isIntermission() {
        return this.isIntermission;
    }

    /**
     * Intermissions are never live. When `quals` is null or empty the DTO flag decides; otherwise
     * only a "Live" entry does. For example, ["Repeat"] gives false even if `mIsLive` is true.
     */
    public boolean isLive() {
        return (!isIntermission() && CollectionUtils.isNullOrEmpty(this.quals)) ?
                mIsLive : (!isIntermission() && !CollectionUtils.isNullOrEmpty(this.quals) && this.quals.contains(QUALIFIER_LIVE));
    }

    /**
     * True when either the derived type is MOVIE or the DTO marked it as a movie.
     */
    public boolean isMovie() {
        return this.getType().equals(ProgramType.MOVIE) || mIsMovie;
    }

    /**
     * A stored 1 answers directly; when the flag is 0 (unset or set to false), the result comes
     * from whether `quals` contains "Repeat".
     */
    public boolean isReplay() {
        if(this.isReplay > 0) {
            return this.isReplay == 1;
        } else {
            return this.quals != null && this.quals.size() > 0
                    && this.quals.contains(QUALIFIER_REPEAT);
        }
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    /**
     * Replaces any existing channel list with a new single-element list, so `getChannel` returns
     * this channel.
     */
    public void setChannel(Channel channel) {
        this.channelArray = new ArrayList<Channel>();
        this.channelArray.add(channel);
    }

    public void setChannelArray(List<Channel> channelArray) {
        this.channelArray = channelArray;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeUnix(long endTimeUnix) {
        this.endTimeUnix = endTimeUnix;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIgnoreUserSettings(boolean ignoreUserSettings) {
        this.mIgnoreUserSettings = ignoreUserSettings;
    }

    public void setLandscapeImage(Image landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public void setLegacyId(String legacyId) {
        this.mLegacyId = legacyId;
    }

    public void setProgramArray(List<Program> programArray) {
        this.programArray = programArray;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setQuals(List<String> quals) {
        this.quals = quals;
    }

    public void setReplay(boolean isReplay) {
        this.isReplay = isReplay ? 1 : 0;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.mSeasonNumber = seasonNumber;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeUnix(long mStartTimeUnix) {
        this.startTimeUnix = mStartTimeUnix;
    }

    public boolean shouldIgnoreUserSettings() {
        return this.mIgnoreUserSettings;
    }

    @Override
    public String toString() {
        return this.getTitle();
    }

    /**
     * The write order defines the Parcel format; `Broadcast(Parcel)` must read the same types in
     * the same order, and adding a field means changing both places together. The cached
     * millisecond values are not written, so after unparcelling they are computed again from the
     * unix fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.startTime);
        dest.writeLong(this.startTimeUnix);
        dest.writeLong(this.endTimeUnix);
        dest.writeInt(this.programId);
        dest.writeString(this.channelId);
        dest.writeString(this.description);
        dest.writeString(this.scheduleDate);
        dest.writeString(this.episodeId);
        dest.writeString(this.endTime);
        // Booleans are written as single bytes, 1 or 0, and read back as "not equal to 0".
        dest.writeByte(mIgnoreUserSettings ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.quals);
        dest.writeTypedList(this.episodeArray);
        dest.writeTypedList(this.channelArray);
        dest.writeStringList(this.categories);
        dest.writeInt(this.isReplay);
        dest.writeInt(this.part);
        dest.writeInt(this.numParts);
        dest.writeString(this.broadcastId);
        dest.writeTypedList(this.programArray);
        dest.writeString(this.shortStartTime);
        dest.writeString(this.shortEndTime);
        dest.writeString(this.mLegacyId);
        dest.writeInt(this.mSeasonNumber);
        dest.writeByte(mIsLive ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsMovie ? (byte) 1 : (byte) 0);
        dest.writeByte(mHasPlay ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in the exact order `writeToParcel` writes them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected Broadcast(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
        this.startTime = in.readString();
        this.startTimeUnix = in.readLong();
        this.endTimeUnix = in.readLong();
        this.programId = in.readInt();
        this.channelId = in.readString();
        this.description = in.readString();
        this.scheduleDate = in.readString();
        this.episodeId = in.readString();
        this.endTime = in.readString();
        this.mIgnoreUserSettings = in.readByte() != 0;
        this.quals = in.createStringArrayList();
        this.episodeArray = in.createTypedArrayList(Episode.CREATOR);
        this.channelArray = in.createTypedArrayList(Channel.CREATOR);
        this.categories = in.createStringArrayList();
        this.isReplay = in.readInt();
        this.part = in.readInt();
        this.numParts = in.readInt();
        this.broadcastId = in.readString();
        this.programArray = in.createTypedArrayList(Program.CREATOR);
        this.shortStartTime = in.readString();
        this.shortEndTime = in.readString();
        this.mLegacyId = in.readString();
        this.mSeasonNumber = in.readInt();
        this.mIsLive = in.readByte() != 0;
        this.mIsMovie = in.readByte() != 0;
        this.mHasPlay = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild broadcasts from a Parcel through the protected constructor, and create
     * typed arrays of them.
     */
    public static final Parcelable.Creator<Broadcast> CREATOR = new Parcelable.Creator<Broadcast>() {
        @Override
        public Broadcast createFromParcel(Parcel source) {
            return new Broadcast(source);
        }

        @Override
        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };

    /**
     * Sorts in ascending order by start millisecond; broadcasts without a start time return 0 and
     * sort first. `Long.compare` avoids the overflow that subtracting two longs could cause.
     */
    public static class BroadcastComparator implements Comparator<Broadcast> {
        @Override
        public int compare(Broadcast broadcast1, Broadcast broadcast2) {
            // Orders by start time.
            return Long.compare(broadcast1.getStartTimeInMillis(), broadcast2.getStartTimeInMillis());
        }
    }
}
