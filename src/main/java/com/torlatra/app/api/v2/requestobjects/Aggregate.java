/*
 * Lists the aggregate names a request can include, each mapped to a fixed string. toString returns
 * that string, so the constants can be concatenated straight into dotted aggregate paths such as
 * "channel.imageRelation.image".
 */
package com.torlatra.app.api.v2.requestobjects;

public enum Aggregate {
    BROADCAST("broadcast"),
    CHANNEL("channel"),
    CHANNEL_PACKAGE("channelPackage"),
    CHANNEL_PACKAGE_CHANNEL("channelPackageChannel"),
    CHANNEL_PRIO("channelPriority"),
    CHANNEL_PLAY_PROVIDER("channelLormeVik"),
    EPISODE("episode"),
    PLAY_PROVIDER("lormeVik"),
    PLAYEPISODE("playEpisode"),
    PLAYPROGRAM("playProgram"),
    /**
     * PLAYPROGRAMPROVIDER and PLAY_PROGRAM_PROVIDER share one value, as do PLAY_PROVIDER and
     * PLAYPROVIDER, so either constant of a pair yields the same string.
     */
    PLAYPROGRAMPROVIDER("playProgramProvider"),
    PLAYPROVIDER("lormeVik"),
    PROGRAM("program"),


    // Special
    RATING("rating"),
    IMAGERELATION("imageRelation"),
    IMAGE("image"),
    TRAILER("trailer"),

    // Person
    PERSON_PARTICIPATION("personParticipation"),
    PERSON("person"),

    // Sport
    PLAY_EPISODE_PROVIDER("playEpisodeProvider"),
    PLAY_PROGRAM_PROVIDER("playProgramProvider"),
    SPORT_EVENT_COMBINED("sportEventCombined"),
    SPORT_EVENT("sportEvent"),
    SPORT_ODDS("sportOdds"),
    SPORT_BETTING_VOTES("sportBettingVote"),
    SPORT_EVENT_PLAY_EPISODE("sportEventPlayEpisode");

    private final String mAgr;

    /**
     * The string is fixed per constant and is the only state toString reads.
     */
    Aggregate(String value) {
        mAgr = value;
    }

    @Override
    public String toString() {
        return mAgr;
    }
}
