/*
 * Holds a play program id and a play episode id for a logging record, filled through the setters
 * or the two-argument constructor.
 */
package com.torlatra.app.api.v2.models;

public class PlayTopListLogging extends BaseLogging {
    private int playEpisodeId;
    private int playProgramId;

    public PlayTopListLogging() {

    }

    public void setPlayEpisodeId(int playEpisodeId) {
        this.playEpisodeId = playEpisodeId;
    }

    public void setPlayProgramId(int playProgramId) {
        this.playProgramId = playProgramId;
    }

    /**
     * Takes the program id first and the episode id second.
     */
    public PlayTopListLogging(int playProgramId, int playEpisodeId) {
        this.playProgramId = playProgramId;
        this.playEpisodeId = playEpisodeId;
    }

}
