/*
 * Models a playable program whose play providers come either from its own per-program provider
 * entries or from its episodes, and copies them into the base class's provider list when they are
 * read. The first entry of playEpisodeArray stands for the program's episode and drives
 * getPlayEpisodeId, getPlayEpisode and needsMoreData. Year and country come from the base class's
 * program when it has a usable value, and otherwise from local fields. writeToParcel and the
 * Parcel constructor must handle fields in the same order: base data, sourceId, sourceName, slug,
 * the hasEpisodes flag, then the program, program-provider and episode lists.
 */
package com.torlatra.app.api.v2.models;

import app.util2.ViewUtils;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PlayProgram extends PlayMetaData {

  /**
   * Rebuilds instances through the private Parcel constructor, so that constructor must read in
   * the same order writeToParcel writes.
   */
  public static final Parcelable.Creator<PlayProgram> CREATOR = new Parcelable.Creator<PlayProgram>() {
    @Override
    public PlayProgram createFromParcel(Parcel source) {
      return new PlayProgram(source);
    }

    @Override
    public PlayProgram[] newArray(int size) {
      return new PlayProgram[size];
    }
  };

  /**
   * Each entry contributes only the first PlayProvider of its own list, and getPlayProviders
   * overwrites that provider's URL, app URL and, when present, price model.
   */
  private List<PlayEpisodeProvider> playProgramProviderArray = new ArrayList<>();
  /**
   * The single-episode accessors use only the first element, while getPlayProviders reads every
   * element.
   */
  private List<PlayEpisode> playEpisodeArray = new ArrayList<>();
  private String sourceId;
  private String sourceName;
  private String slug;
  /**
   * Also backs isSingleEpisode and setIsSingleEpisode, which store and report its inverse.
   */
  private boolean hasEpisodes;
  private int productionYear;
  private float imdbRating;
  private String country;
  private List<String> actors = new ArrayList<String>();
  private List<String> directors = new ArrayList<String>();

  public PlayProgram() {
  }

  public PlayProgram(final String slug) {
    this.slug = slug;
  }

  public PlayProgram(final int id) {
    this.id = id;
  }

  /**
   * The hasEpisodes int is read as true only when it is 1, matching the 1/0 written by
   * writeToParcel; the three lists are read into the lists this object already holds.
   */
  private PlayProgram(Parcel in) {
    super(in);
    this.sourceId = in.readString();
    this.sourceName = in.readString();
    this.slug = in.readString();
    this.hasEpisodes = in.readInt() == 1;
    in.readTypedList(this.programArray, Program.CREATOR);
    in.readTypedList(this.playProgramProviderArray, PlayEpisodeProvider.CREATOR);
    in.readTypedList(this.playEpisodeArray, PlayEpisode.CREATOR);
  }

  public PlayProgram(final PlayMetaData data) {
    super(data);
  }

  /**
   * Copies only id, title and description from the v3 model, so every list starts empty.
   */
  public PlayProgram(final com.torlatra.app.api.v3.models.Program program) {
    setId(program.getId());
    setTitle(program.getTitle());
    setDescription(program.getDescription());
  }

  /**
   * Falls back to the program's own id when no episode is held.
   */
  @Override
  public int getPlayEpisodeId() {
    if (hasPlayEpisode()) {
      return playEpisodeArray.get(0).getId();
    } else {
      return getId();
    }
  }

  public PlayEpisode getPlayEpisode() {
    if (hasPlayEpisode()) {
      return playEpisodeArray.get(0);
    } else {
      return null;
    }
  }

  /**
   * Stores the episode only when none is held, using a new one-element list; a null argument or an
   * existing episode leaves the list unchanged.
   */
  public void setPlayEpisode(PlayEpisode playEpisode) {
    if (!hasPlayEpisode() && playEpisode != null) {
      playEpisodeArray = new ArrayList<>();
      playEpisodeArray.add(playEpisode);
    }
  }

  public List<PlayEpisode> getPlayEpisodeArray() {
    return playEpisodeArray;
  }

  public List<PlayEpisodeProvider> getPlayProgramProviderArray() {
    return playProgramProviderArray;
  }

  public void setPlayProgramProviderArray(
      List<PlayEpisodeProvider> playProgramProviderArray) {
    this.playProgramProviderArray = playProgramProviderArray;
  }

  /**
   * Fills the base list only while super.hasPlayProviders() is false. Episodes take priority: if
   * the first episode has providers, the providers of every episode are added. Otherwise each
   * program-provider entry adds its first PlayProvider. Either way the base list is returned.
   */
  @Override
  public List<PlayProvider> getPlayProviders() {
    if (!super.hasPlayProviders() && playEpisodeArray != null &&
        playEpisodeArray.size() > 0 && playEpisodeArray.get(0)
        .hasPlayProviders()) {

      for (PlayEpisode item : playEpisodeArray) {
        addPlayProviders(item.getPlayProviders());
      }
    } else if (!super.hasPlayProviders() && playProgramProviderArray != null &&
               playProgramProviderArray.size() > 0) {
      for (PlayEpisodeProvider item : playProgramProviderArray) {
        if (item.getPlayProviderArray() != null &&
            item.getPlayProviderArray().size() > 0) {
          PlayProvider playProvider = item.getPlayProviderArray().get(0);
          // This changes the PlayProvider object held inside the entry itself, so the entry's own
          // list sees the new URLs as well.
          playProvider.setUrl(item.getUrl());
          playProvider.setAppUrl(item.getAndroidUrl());
          if (item.getPriceModel() != null) {
            playProvider.setPriceModel(item.getPriceModel());
          }
          addPlayProvider(playProvider);
        }
      }
    }
    return super.getPlayProviders();
  }

  @Override
  public boolean needsMoreData() {
    // An empty or null episode list counts as needing more data even when the base data is
    // complete.
    return super.needsMoreData() || playEpisodeArray == null || playEpisodeArray.size() == 0;
  }

  public boolean hasEpisodes() {
    return hasEpisodes;
  }

  public boolean hasPlayEpisode() {
    return playEpisodeArray != null && playEpisodeArray.size() > 0;
  }

  @Override
  public boolean hasPlayProviders() {
    // True as soon as either local list is non-empty, even before getPlayProviders has copied
    // anything into the base list.
    return (playProgramProviderArray != null && playProgramProviderArray.size() > 0)
        || (playEpisodeArray != null && playEpisodeArray.size() > 0)
        || super.hasPlayProviders();
  }

  @Override
  public boolean hasPlayProgramId() {
    // Both 0 and Integer.MIN_VALUE count as no program id.
    return id != 0 && id != Integer.MIN_VALUE;
  }

  /**
   * Collects the name of the first PlayProvider in each entry and skips entries without providers;
   * a null list yields an empty string.
   */
  public String getPlayProgramProviders() {
    if (playProgramProviderArray != null) {
      List<String> tSet = new ArrayList<>();
      for (PlayEpisodeProvider item : playProgramProviderArray) {
        if (item.getPlayProviderArray() != null &&
            item.getPlayProviderArray().size() > 0) {
          PlayProvider playProgramProvider = item.getPlayProviderArray().get(0);
          tSet.add(playProgramProvider.getName());
        }
      }

      return ViewUtils.joinWithAnd(tSet);
    } else {
      return "";
    }
  }

  @Override
  public String getSlug() {
    return slug;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  public List<Program> getProgramArray() {
    return programArray;
  }

  @Override
  public void setProgramArray(List<Program> programArray) {
    this.programArray = programArray;
  }

  public void setHasEpisodes(boolean hasEpisodes) {
    this.hasEpisodes = hasEpisodes;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.sourceId);
    dest.writeString(this.sourceName);
    dest.writeString(this.slug);
    dest.writeInt(this.hasEpisodes ? 1 : 0);
    dest.writeTypedList(this.programArray);
    dest.writeTypedList(this.playProgramProviderArray);
    dest.writeTypedList(this.playEpisodeArray);
  }

  @Override
  public int getProviderDifference() {
    return getId();
  }

  @Override
  public boolean hasImdbRating() {
    // Reports a rating when the local imdbRating is positive or the base class has one.
    return imdbRating > 0 || super.hasImdbRating();
  }

  @Override
  public Rating.Imdb getImdb() {
    // Only the program's rating carries an Imdb; a local rating alone has none.
    return super.hasImdbRating() ? super.getImdb() : null;
  }

  /**
   * A program year of 0 counts as missing, so productionYear is used instead.
   */
  public int getYear() {
    if (hasProgram() && getProgram().getYear() != 0) {
      return getProgram().getYear();
    }
    return productionYear;
  }

  /**
   * Caps the rating at 10: a stored 12.5 returns 10, while 7.3 returns 7.3.
   */
  public float getImdbRating() {
    return imdbRating >= 10 ? 10f : imdbRating;
  }

  public String getCountry() {
    if (hasProgram() && getProgram().getFirstCountry() != null) {
      return getProgram().getFirstCountry();
    }
    return country;
  }

  @Override
  public boolean isSingleEpisode() {
    return !hasEpisodes;
  }

  @Override
  public void setIsSingleEpisode(boolean isSingleEpisode) {
    this.hasEpisodes = !isSingleEpisode;
  }

  /**
   * Clears both local sources in place, so getPlayProviders and hasPlayProviders no longer draw on
   * them, and any caller holding these lists sees them empty.
   */
  @Override
  public void setPlayProviders(List<PlayProvider> bradeVik) {
    super.setPlayProviders(bradeVik);
    if (playEpisodeArray != null) {
      playEpisodeArray.clear();
    }
    if (playProgramProviderArray != null) {
      playProgramProviderArray.clear();
    }
  }
}
