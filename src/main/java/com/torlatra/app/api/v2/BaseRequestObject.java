/*
 * Shared state for API requests: query params, JSON body params, field names and aggregates,
 * filled by the nested RequestBuilder. The builder's constructor replaces the request's param maps
 * with its own, so every addRequestParam or addBodyParam call writes straight into the request.
 * build() joins the enabled fields into one comma list under "fields", keeps the builder on the
 * request and returns it. Callers then read getParams() for the query, or call
 * convertToBodyParams() before getBody() to send the query params inside the JSON body.
 */
package com.torlatra.app.api.v2;

import com.google.gson.Gson;
import com.torlatra.app.TvLogger;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseRequestObject<T> {
    public static final String QUERY_PARAM_FIELDS = "fields";
    public static final String QUERY_PARAM_FETCH = "fetch";
    public static final String QUERY_PARAM_EPISODE_ID = "episodeId";
    public static final String QUERY_PARAM_EPISODE_NUMBER = "episodeNumber";
    public static final String QUERY_PARAM_PROGRAM_ID = "programId";
    public static final String QUERY_PARAM_PROGRAM_TYPE = "programType";
    public static final String QUERY_PARAM_ID = "id";
    public static final String QUERY_PARAM_SEASON_NUMBER = "seasonNumber";
    public static final String QUERY_PARAM_SECTION_PARTNER = "sectionPartner";
    public static final String QUERY_PARAM_GENRE_GROUP = "genreGroup";
    public static final String QUERY_PARAM_SCHEDULE_DATE = "scheduleDate";
    public static final String QUERY_PARAM_ACCESS_KEY = "accessKey";
    public static final String QUERY_PARAM_LEGACY_CHANNEL_ID = "legacyChannelId";
    public static final String QUERY_PARAM_LEGACY_ID = "legacyId";
    public static final String QUERY_PARAM_CHANNEL_ID = "channelId";
    public static final String QUERY_PARAM_EVENT_ID = "eventId";
    public static final String QUERY_PARAM_RERUN = "rerun";
    public static final String QUERY_PARAM_LIMIT = "limit";
    public static final String QUERY_PARAM_OFFSET = "offset";
    public static final String QUERY_PARAM_ACTION = "action";
    /**
     * These two keys end with a comparison sign, so the comparison travels inside the query
     * parameter name itself.
     */
    public static final String QUERY_PARAM_YEAR_LARGER_THAN = "year>";
    public static final String QUERY_PARAM_YEAR_LESS_THAN = "year<";
    public static final String QUERY_PARAM_MODE = "mode";
    public static final String QUERY_PARAM_PRESERVE_ORDER = "preserveOrder";
    public static final String QUERY_PARAM_USER_HASH = "userHash";
    public static final String QUERY_PARAM_VOTE = "bet";
    public static final String QUERY_PARAM_PLAY_PROGRAM_ID = "playProgramId";
    public static final String QUERY_PARAM_PLAY_PROVIDER_ID = "lormeVikId";
    public static final String QUERY_PARAM_QUERY = "query";
    public static final String QUERY_PARAM_INCLUDE_CUSTOM_SETS = "includeCustomSets";
    public static final String QUERY_PARAM_ORDER_BY = "orderBy";
    public static final String QUERY_PARAM_USER_ID = "userId";
    public static final String QUERY_PARAM_AIRSHIP_CHANNEL_ID = "urbanAirshipChannelId";
    public static final String QUERY_PARAM_IS_STANDARD = "isStandard";
    public static final String QUERY_PARAM_START_TIME = "startTime";
    public static final String QUERY_PARAM_END_TIME = "endTime";
    public static final String QUERY_PARAM_SLUG = "slug";
    public static final String QUERY_PARAM_SPORT_GROUP = "sportGroup";
    public static final String QUERY_PARAM_ORDER = "order";

    /**
     * RequestObject reads this response header to find out when a cached result expires.
     */
    public static final String HEADER_PARAM_CACHE_TIME = "Expires";

    public static final String BODY_PARAM_CHANNELS = "channels";
    public static final String BODY_PARAM_DEVICE_NAME = "deviceName";
    public static final String BODY_PARAM_DEVICE_PLATFORM = "devicePlatform";
    public static final String BODY_PARAM_ACCESS_KEY = "accessKey";
    public static final String BODY_PARAM_AIRSHIP_CHANNEL_ID = "urbanAirshipChannelId";
    public static final String BODY_PARAM_PROGRAMS = "programs";
    public static final String BODY_PARAM_NOTIFICATION_ID = "notificationId";
    public static final String BODY_PARAM_NOTIFICATION_MESSAGE = "notificationMessage";
    public static final String BODY_PARAM_NOTIFICATION_TIME = "notificationTime";
    public static final String BODY_PARAM_PLAY_PROVIDERS = "bradeVik";
    public static final String BODY_PARAM_BROADCAST_ID = "broadcastId";

    /**
     * Both toString and build use this to join names into one comma list.
     */
    protected static final String SEPERATOR = ",";
    /**
     * Insertion order is kept, so the "fields" parameter lists names in the order they were first
     * added. Entries mapped to false are left out of the list.
     */
    protected final Map<Enum, Boolean> fields = Collections.synchronizedMap(new LinkedHashMap<Enum, Boolean>());
    protected RequestBuilder builder;
    protected int totalResults;
    protected String message;
    protected String error;
    protected int mLimit;
    /**
     * Aggregate names put here by addAggregate, always with true, and joined by toString.
     */
    protected Map<String, Boolean> values = Collections.synchronizedMap(new LinkedHashMap<String, Boolean>());
    /**
     * RequestBuilder's constructor swaps these maps for its own, so the builder and the request
     * share the same instances. ConcurrentHashMap rejects null values, which is why the add
     * methods skip nulls.
     */
    protected Map<String, String> mReqParams = new ConcurrentHashMap<>();
    protected Map<String, Object> mReqBodyParams = new ConcurrentHashMap<>();


    public abstract RequestBuilder getBuilder();

    protected BaseRequestObject(){

    }

    /**
     * Copies every query param into the body map, overwriting body entries that have the same key.
     * The query params stay in place, and this is returned for chaining.
     */
    public BaseRequestObject<T> convertToBodyParams() {
        mReqBodyParams.putAll(mReqParams);
        return this;
    }

    /**
     * Gson turns the map into a JSON object, for example {"deviceName":"x"}, which is sent as
     * UTF-8 bytes. Any failure gives an empty body with the same media type instead of an
     * exception.
     */
    public RequestBody getBody() {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(mReqBodyParams);
            byte [] payload = json.getBytes("UTF-8");
            return RequestBody.create(MediaType.parse("application/json"), payload);
        } catch (Exception e) {
            return RequestBody.create(MediaType.parse("application/json"), new byte[]{});
        }
    }

    public String getError() {
        return error;
    }

    /**
     * Returns the live map, shared with the builder, so changes made through it alter the request.
     */
    public Map<String, String> getParams() {
        return mReqParams;
    }

    public int getTotalResults() {
        return totalResults;
    }

    protected void orderBy(String order) {
        mReqParams.put(QUERY_PARAM_ORDER_BY, order);
    }

    public void setError(String error) {
        this.error = error;
    }
    /**
     * Joins aggregate names with commas. With values {a, b}, the comma goes after "a" because its
     * position 1 is below the size 2, giving "a,b".
     */
    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        int i = 1;

        for (Map.Entry<String, Boolean> aggregateField : values.entrySet()) {
            if (aggregateField.getValue()) {
                query.append(aggregateField.getKey());
                if (i < values.size()) {
                    query.append(SEPERATOR);
                }
            }
            ++i;
        }

        return query.toString();
    }



    /**
     * T is the concrete builder type that getThis() returns, so chained calls keep the subclass
     * type. Y is the request object being filled.
     */
    public abstract static class RequestBuilder<T extends RequestBuilder, Y extends BaseRequestObject> {

        private static final String TAG = "RequestBuilder";
        /**
         * The constructor hands these same map instances to the request, so the builder owns the
         * maps and the request reads them.
         */
        private final Map<String, String> reqParams = new ConcurrentHashMap<>();
        private final Map<String, Object> reqBodyParams = new ConcurrentHashMap<>();
        protected final Y requestObject;
        protected RequestBuilder<T, Y> builder;


        /**
         * The request must not be null, because its maps are replaced at once. Whatever those maps
         * held before is dropped.
         */
        public RequestBuilder(Y request) {
            requestObject = request;
            requestObject.mReqParams = reqParams;
            requestObject.mReqBodyParams = reqBodyParams;
        }

        /**
         * Uses the enum's toString(), which is the constant name unless the enum overrides it.
         */
        public void addAggregate(Enum aggregate) {
            addAggregate(aggregate.toString());
        }

        public void addAggregate(String aggregate) {
            requestObject.values.put(aggregate, true);
        }

        /**
         * A null value is logged and skipped rather than stored, because ConcurrentHashMap rejects
         * nulls. The builder is still returned, so chaining continues.
         */
        public T addBodyParam(String key, Object value) {
            if (value != null) {
                reqBodyParams.put(key, value);
            } else {
                TvLogger.logWarning(TAG, "!! Trying to add null value to map when doing request, key: " + key + "!!");
            }
            return getThis();
        }

        /**
         * Adding a field that is already present keeps its first position in the order.
         */
        public T addField(String field) {
            requestObject.fields.put(field, true);
            return getThis();
        }

        /**
         * Stores the int as decimal text, so 20 becomes "20".
         */
        public T addRequestParam(String key, int value) {
            try {
                reqParams.put(key, String.valueOf(value));
            } catch (Exception e) {
                TvLogger.logError("BaseRequestObject", "Failed to cast object for key %s and object %s", e, key, value);
            }
            return getThis();
        }

        /**
         * With fields a, b and c all true, "a,b,c" goes under "fields". With no fields, no
         * "fields" param is written. Every call returns the same request object, and a repeated
         * build overwrites "fields" with the current list.
         */
        public Y build() {
            StringBuilder query;
            int addnbr;

            if (requestObject.fields.size() > 0) {
                query = new StringBuilder();
                addnbr = 1;

                // A comma is added whenever the entry is not the last one in the map.
                for (Object item : requestObject.fields.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if ((Boolean) entry.getValue()) {
                        query.append(entry.getKey());
                        if (addnbr < requestObject.fields.size()) {
                            query.append(SEPERATOR);
                        }
                    }
                    ++addnbr;
                }

                addRequestParam(QUERY_PARAM_FIELDS, query.toString());
            }
            requestObject.builder = getThis();
            return requestObject;
        }

        public String getParam(String key) {
            return reqParams.get(key);
        }

        /**
         * Subclasses return themselves here, so each fluent call returns the concrete builder
         * type.
         */
        public abstract T getThis();

        public T addRequestParam(String key, String value) {
            if (value != null) {
                reqParams.put(key, value);
            } else {
                TvLogger.logWarning(TAG, "!! Trying to add null value to map when doing request, key: " + key + "!!");
            }
            return getThis();
        }

        /**
         * The limit is kept on the request object only; it is not written into the query params
         * here.
         */
        public T setLimit(int limit) {
            if (requestObject != null) {
                requestObject.mLimit = limit;
            }

            return getThis();
        }
    }
}
