/*
 * Describes recurring-notification requests and their response. RecurringNotificationResponseDTO
 * carries the broadcasts, interval, program id, selection, tag data and version, exposed only
 * through getters. The builder just sets up a fresh request object through the base builder, and
 * getBuilder makes a new builder on each call.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Broadcast;

import java.util.List;

public class RecurringNotificationRequestObject extends RequestObject<RecurringNotificationRequestObject.RecurringNotificationResponseDTO> {
    /**
     * Offers getters only, so nothing in this class sets its fields.
     */
    public static class RecurringNotificationResponseDTO {

        private List<Broadcast> broadcasts;
        private int interval;
        private int programId;
        private String selection;
        private String tag;
        private String tagType;
        private String urbanairshipTag;
        private String version;

        public List<Broadcast> getBroadcasts() {
            return broadcasts;
        }

        public int getInterval() {
            return interval;
        }

        public int getProgramId() {
            return programId;
        }

        public String getSelection() {
            return selection;
        }

        public String getTag() {
            return tag;
        }

        public String getTagType() {
            return tagType;
        }

        public String getUrbanairshipTag() {
            return urbanairshipTag;
        }

        public String getVersion() {
            return version;
        }
    }

    public static class UpcomingNotificationRequestObjectBuilder extends BaseRequestObject.RequestBuilder<UpcomingNotificationRequestObjectBuilder, RecurringNotificationRequestObject> {
        public UpcomingNotificationRequestObjectBuilder() {
            super(new RecurringNotificationRequestObject());
        }

        @Override
        public UpcomingNotificationRequestObjectBuilder getThis() {
            return this;
        }
    }

    /**
     * Returns a new builder with a new request object each time, not the builder this instance
     * came from, so earlier settings are not carried over.
     */
    @Override
    public UpcomingNotificationRequestObjectBuilder getBuilder() {
        return new UpcomingNotificationRequestObjectBuilder();
    }
}
