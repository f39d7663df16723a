/*
 * Declares the calls a details presenter makes on its screen. These cover content setters for the
 * program, broadcast, image, ratings, participants and recommendations; playback and ad state; and
 * navigation and error signals. The interface holds no state, so the caller alone sets the order
 * of these calls.
 */
package details;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.torlatra.app.api.v2.models.BaseMetaModel;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Image;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.models.PersonParticipation;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.api.v2.models.Rating;
import com.torlatra.app.api.v2.models.Recommendation;
import com.torlatra.app.api.v2.models.SectionInfo;
import com.torlatra.app.api.v2.models.Video;
import com.torlatra.app.api.v2.models.like.LikeRating;

import java.util.List;

import playback.PlaybackState;

/**
 * The details screen as its presenter drives it: every member is implemented by DetailsFragment.
 */
public interface DetailsView {
    void onPlayStarted();

    void onPlayStopped();

    void startSharedElementActivity(Intent intent);

    /**
     * Takes the description as two ready-built span texts, while setDescription takes it as two
     * title and text pairs of plain strings.
     */
    void setDescriptionText(SpannableStringBuilder firstDescription, SpannableStringBuilder secondDescription);

    void setDescription(String firstTitle, String firstDescription, String secondTitle, String secondDescription);

    void onDetailsError();

    void showError(int messageId);

    void setImage(Image image);

    void setProgram(Program program, boolean preventTabChange);

    void setImdbRating(String programId, Rating.Imdb imdbRating);

    void setSectionPartner(SectionInfo sectionInfo);

    void setParticipations(List<PersonParticipation> personParticipations);

    void setBroadcasts(List<Broadcast> broadcastList, int programId);

    /**
     * Takes both a play program id and a program id, so the program that plays can differ from the
     * one passed as programId.
     */
    void setPlayMetaData(PlayMetaData playMetaData, int playProgramId, int programId, PlaybackState.PlaybackAction action, List<String> locationAreaOptions);

    void setRecommendations(Program program, List<Recommendation> recommendationList);

    void setLikeRating(LikeRating likeRating, String accessRight);

    void setPlayProvider(PlayProvider playProvider);

    void setTrailer(Video trailer);

    /**
     * The animate flag lets the caller choose whether the favourite change is animated.
     */
    void setFavorite(BaseMetaModel model, boolean animate);

    void shareContent(Broadcast broadcast, Program program, PlayMetaData playMetaData, boolean live);

    void hidePlayClickOut();

    void updateTvAds(PlaybackState playbackState);

    void stopAds();

    void onDetailsEmpty();

    void clearBroadcastDetails();

    void hideBroadcast();

    void openMainTablet();

    void openChannelGuide();

    void setBroadcast(Broadcast broadcast);

    void clearDetails();

    void onRefresh();

    void setPlayClickOut(Broadcast broadcast, List<String> locationAreaOptions);

    void onLayoutChanged();

    void scrollToTop();
}
