/*
 * Holds one hit of a mixed-type search, whose type string picks which of four lists the caller
 * should read. Each get method returns only the first element of its list, and only when the type
 * check for that kind passes and the list is non-empty; otherwise it returns null. The type checks
 * compare exactly, so case matters.
 */
package com.torlatra.app.api.v2.models;

import java.util.List;

/**
 * Custom search result
 */
public class SearchResult {
    private static final String CHANNEL = "channel";
    private static final String PLAY_PROGRAM = "play";
    private static final String BROADCAST = "broadcast";
    private static final String PLAY_PROVIDER = "lormevik";

    private List<Channel> channelArray;
    private List<PlayProgram> playProgramArray;
    private List<PlayProvider> lormeVikArray;
    private List<Program> programArray;

    private int channelId;
    private int episodeId;
    private int programId;
    private String broadcastId;
    //playprogram
    private int playEpisodeId;
    private int playProgramId;

    private String type;
    private float score;

    /**
     * Returns null for a non-channel type even if channelArray holds entries, because the type
     * check runs first.
     */
    public Channel getChannel() {
        if (isChannel() && channelArray != null && channelArray.size() > 0) {
            return channelArray.get(0);
        }
        return null;
    }

    public PlayProgram getPlayProgram() {
        if (isPlayProgram() && playProgramArray != null && playProgramArray.size() > 0) {
            return playProgramArray.get(0);
        }
        return null;
    }

    public PlayProvider getPlayProvider() {
        if (isPlayProvider() && lormeVikArray != null && lormeVikArray.size() > 0) {
            return lormeVikArray.get(0);
        }
        return null;
    }

    public Program getProgram() {
        if (isProgram() && programArray != null && programArray.size() > 0) {
            return programArray.get(0);
        }
        return null;
    }

    public String getType() {
        return type;
    }

    /**
     * Unlike getPlayProgram, this ignores the type, so it can be true for a result whose type is
     * not play.
     */
    public boolean hasPlayProgram() {
        return playProgramArray != null && playProgramArray.size() > 0;
    }

    public boolean isChannel() {
        return type != null && type.equals(CHANNEL);
    }

    public boolean isPlayProgram() {
        return type != null && type.equals(PLAY_PROGRAM);
    }

    public boolean isPlayProvider() {
        return type != null && type.equals(PLAY_PROVIDER);
    }

    /**
     * True for any broadcast result, whatever programArray holds. A play result counts only when
     * programArray has at least one entry, so such a result is both a play program and a program.
     */
    public boolean isProgram() {
        if (type == null) {
            return false;
        }
        if (type.equals(BROADCAST)) {
            return true;
        }
        if (!type.equals(PLAY_PROGRAM)
                || programArray == null
                || programArray.size() <= 0) {
            return false;
        }
        return true;
    }
}
