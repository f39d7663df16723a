/*
 * Collects ad targeting parameters for an AppNexus ad request on top of the AdParams base class.
 * Callers pass content details through the setters (channels, genres, keywords, tags, program
 * type, article id), then call setBaseAdParams. That call adds device, app, page and section
 * values, the placement's sizes and formats, any generic tags gathered so far, and finally the
 * debug entries given to the constructor. Tag and genre text is folded to lowercase unaccented
 * forms before it is stored. Generic tags are copied only inside setBaseAdParams, so addGenericTag
 * calls must come before it for the tags to be sent.
 */
package com.torlatra.tvadtechimpl.adparams;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;

import com.appnexus.opensdk.SDKSettings;
import com.torlatra.tvadtechimpl.placements.Placement;
import com.torlatra.tvadtechimpl.util.AdParamsConstants;
import com.torlatra.tvadtechimpl.util.SectionConstants;
import com.torlatra.tvadtechimpl.util.TvAdAdvertisementIdUtil;
import com.torlatra.tvadtechimpl.util.TvAdUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class AppNexusAdParams extends AdParams {
    /**
     * Page kind sent as the page parameter; getPage derives it from the section.
     */
    public enum  Page {
        ARTICLE,
        INDEX,
        LIST,
        DETAIL;

        @Override
        public String toString() {
            // Lowercases the constant name, so DETAIL is sent as "detail".
            return name().toLowerCase();
        }
    }

    public static final String SPORT_PROGRAM_TYPE = "sport";

    /**
     * Normalized tags from addGenericTag, held here until setBaseAdParams adds them as one list
     * parameter.
     */
    private List<String> genericTags = new LinkedList<>();

    public AppNexusAdParams() {
        super();
    }

    /**
     * A null map is allowed and leaves the debug params empty; the entries are replayed last in
     * setBaseAdParams.
     */
    public AppNexusAdParams(Map<String, String> debugMap) {
        super();
        if (debugMap != null)
            getDebugParams().putAll(debugMap);
    }

    /**
     * Drops everything up to and including the first underscore of the inventory code, so
     * "mobile_top_banner" gives "top_banner"; a code without an underscore adds no format. Each
     * param is added only when its key constant is non-empty.
     */
    private void addAdFormatParam(Placement placement) {
        String adFormat = placement.getShortPrettyInventoryCode();
        int adFormatIndex = adFormat.indexOf("_");

        if (!AdParamsConstants.adFormat.isEmpty() && adFormatIndex > -1) {
            addParam(AdParamsConstants.adFormat, adFormat.substring(adFormatIndex + 1));
        }
        if (!AdParamsConstants.genericAdFormat.isEmpty()) {
            addParam(AdParamsConstants.genericAdFormat, placement.getGenericAdFormats());
        }
    }

    /**
     * Strips accents by decomposing with NFKD and deleting combining marks, then lowercases, so
     * "Drâme" becomes "drame"; null entries are dropped and order is kept.
     */
    private List<String> cleanCategories(List<String> categories) {
        List<String> cleaned = new ArrayList<String>();

        for (String category : categories) {
            if (category != null)
                cleaned.add(Normalizer.normalize(category, Normalizer.Form.NFKD)
                        .replaceAll("\\p{M}", "")
                        .toLowerCase());
        }
        return cleaned;
    }

    /**
     * Chooses DETAIL for details-panorama sections, INDEX for current-listing or play-start
     * sections, and LIST otherwise, including null. It receives the section already shortened by
     * mapSectionToReadableSection, which keeps the same prefix, so the choice is unchanged.
     */
    private Page getPage(String section) {
        Page page = Page.LIST;

        if (section != null && section.startsWith(SectionConstants.detailsPanorama)) {
            page = Page.DETAIL;
        } else if (section != null && (section.startsWith(SectionConstants.currentListing) ||
                section.startsWith(SectionConstants.playStart))) {
            page = Page.INDEX;
        }
        return page;
    }

    /**
     * Shortens sections that start with the channel-listing or details-panorama prefix to the bare
     * prefix; other values, null included, pass through unchanged.
     */
    private String mapSectionToReadableSection(String section) {
        // Patterns of programmed sections.
        if (section != null && section.startsWith(SectionConstants.channelListing)) {
            section = SectionConstants.channelListing;
        }
        if (section != null && section.startsWith(SectionConstants.detailsPanorama)) {
            section = SectionConstants.detailsPanorama;
        }
        return section;
    }

    @Override
    public void addGenericTag(String tag) {
        // Lowercases, maps common accented vowels and ç to plain letters, turns separators into
        // hyphens and drops other characters such as spaces, so "Café/Bar 24" becomes
        // "cafe-bar24". The tag must be non-null, and a tag made only of symbols still adds an
        // empty string.
        tag = tag.toLowerCase();
        tag = tag.replaceAll("[äåæâ]", "a");
        tag = tag.replaceAll("[öøóòô]", "o");
        tag = tag.replaceAll("[éèê]", "e");
        tag = tag.replaceAll("[ç]", "c");
        tag = tag.replaceAll("[/,:;]", "-");
        tag = tag.replaceAll("[^a-z0-9-_]", "");
        genericTags.add(tag);
    }

    @Override
    public void setArticleId(String articleId) {
        // String.valueOf turns a null id into the text "null".
        addParam(AdParamsConstants.articleId, String.valueOf(articleId));
    }

    public void setBaseAdParams(Context context, String section, Placement placement) {
        // Screen size, orientation and advertising id are read from the context on each call.
        Pair<Integer, Integer> screenSize = TvAdUtils.getScreenSize(context);
        // The section is shortened before the page is chosen and before it is sent.
        section = mapSectionToReadableSection(section);
        Page page = getPage(section);

        addParam(AdParamsConstants.countryCode, AdParamsConstants.countryCodeValue);
        addParam(AdParamsConstants.publisher, AdParamsConstants.publisherValue);
        addParam(AdParamsConstants.appVersion, AdParamsConstants.versionNameValue);
        addParam(AdParamsConstants.supplyType, TvAdUtils.isTablet() ? "app_tablet_android" : "app_phone_android");
        addParam(AdParamsConstants.appMode, "native");
        addParam(AdParamsConstants.orientation,
                (TvAdUtils.getDeviceOrientation(context) ==
                        Configuration.ORIENTATION_PORTRAIT)
                        ? "portrait"
                        : "landscape");
        // The id is fetched in the background, so early calls may add an empty string until the
        // fetch completes.
        addParam(AdParamsConstants.id, TvAdAdvertisementIdUtil.getAdvertisementId(context));
        addParam(AdParamsConstants.page, page.toString());
        addParam(AdParamsConstants.siteMode, "mobile");
        addParam(AdParamsConstants.screenWidth, Integer.toString(screenSize.first));
        addParam(AdParamsConstants.screenHeight, Integer.toString(screenSize.second));
        addParam(AdParamsConstants.appNexusSdkVersion, SDKSettings.getSDKVersion());

        // Send both as adParameter as well as target param.
        addParam(AdParamsConstants.section, section);
        addParam(AdParamsConstants.genericSection, section);

        addParam(AdParamsConstants.genericAdSize, placement.getRequestAdSizesAsStringList());

        if (!genericTags.isEmpty()) {
            addParam(AdParamsConstants.genericTags, genericTags);
        }
        if (!AdParamsConstants.publisherGroup.isEmpty()) {
            addParam(AdParamsConstants.publisherGroup, "examplemedia");
        }

        addAdFormatParam(placement);

        // Debug entries are added after every computed param.
        getDebugParams().forEach((key, value) -> addParam(key, value));
    }

    @Override
    public void setChannel(String channelSlugTitle) {
        addParam(AdParamsConstants.channel, channelSlugTitle);
    }

    @Override
    public void setChannels(List<String> channelSlugTitles) {
        // An empty list is ignored; otherwise the list object itself is stored under the channel
        // key, bypassing addParam, so several channels can be targeted.
        if (channelSlugTitles.size() == 0) {
            return;
        }
        // Set all channels for targeting campaigns at multiple channels.
        getParams().put(AdParamsConstants.channel, channelSlugTitles);

    }

    @Override
    public void setGenres(List<String> categories) {
        // An empty list adds nothing; otherwise a cleaned copy, not the caller's list, is stored
        // under the genre key.
        if (categories.size() == 0) {
            return;
        }

        List<String> cleanCategories = cleanCategories(categories);
        getParams().put(AdParamsConstants.genre, cleanCategories);
    }

    @Override
    public void setKeywords(Map<String, ? extends List<String>> keywords) {
        // Each non-empty value list is merged through a HashSet with any list already stored under
        // the same key, so duplicates collapse and order is lost: existing [a, b] plus [b, c]
        // yields a, b, c in some order. Null or empty lists are skipped, and a value already
        // stored under that key must be a list of strings for the cast to hold.
        keywords.forEach((key, values) -> {
            if (values != null && values.size() > 0) {
                Set<String> union = new HashSet<>();
                List<String> list = (List<String>) getParams().get(key);

                if (list != null) {
                    union.addAll(list);
                }
                union.addAll(values);
                getParams().put(key, new ArrayList<>(union));
            }
        });
    }

    @Override
    public void setPlayProvider(List<String> playProvider) {
        // An empty list is ignored; otherwise the list object is stored as is under the play
        // provider key.
        if (playProvider.size() == 0) {
            return;
        }
        // Set all bradeVik for targeting campaigns at multiple bradeVik.
        getParams().put(AdParamsConstants.playProvider, playProvider);
    }

    @Override
    public void setProgramTitle(String programTitle) {
    }

    @Override
    public void setProgramType(String programType) {
        addParam(AdParamsConstants.programType, programType);
    }
}
