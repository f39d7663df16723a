/*
 * Read-only contract for an episode entry: ids, titles, season and episode numbers, play providers
 * and a play program, plus validity checks and an expansion setting written through setExpanded.
 */
package com.torlatra.app.api.v2.models;

import java.util.List;

public interface BaseEpisode {
    String getEpisodeId();

    String getEpisodeTitle();

    List<PlayProvider> getPlayProviders();

    boolean isValidEpisode();

    boolean hasPlayProgram();

    PlayProgram getPlayProgram();

    boolean shouldExpand();

    void setExpanded(boolean expanded);

    String getTitle();

    String getDescription();

    int getSeasonNumber();

    int getEpisodeNumber();

    int getPlayProgramId();

    String getPlayProgramTitle();
}
