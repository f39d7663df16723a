/*
 * Builds a body-only request carrying an access key and a list of per-program payloads.
 * RecurringNotificationPayloadDTO holds a program id, an interval in minutes as text and a
 * selection of "all" or "new", and can be filled directly from ReminderSettings. As in the other
 * notification objects, getBuilder returns a new, empty builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObjectNoArray;
import app.reminders.RemindTimes;
import app.reminders.ReminderSettings;

import java.util.List;

public class CreateRecurringNotificationRequestObject extends RequestObjectNoArray {
    @Override
    public RegisterDeviceBuilder getBuilder() {
        return new RegisterDeviceBuilder();
    }

    public static class RegisterDeviceBuilder extends BaseRequestObject.RequestBuilder<RegisterDeviceBuilder, CreateRecurringNotificationRequestObject> {
        public RegisterDeviceBuilder() {
            super(new CreateRecurringNotificationRequestObject());
        }

        @Override
        public RegisterDeviceBuilder getThis() {
            return this;
        }

        public RegisterDeviceBuilder setPrograms(List<RecurringNotificationPayloadDTO> programs) {
            // The list is handed over as is rather than joined into text.
            addBodyParam("programs", programs);
            return getThis();
        }

        public RegisterDeviceBuilder setAccessKey(String accessKey) {
            addBodyParam("accessKey", accessKey);
            return getThis();
        }
    }

    public static class RecurringNotificationPayloadDTO {
        /**
         * Leaves programId at 0 and interval and selection null.
         */
        public RecurringNotificationPayloadDTO() {

        }

        public RecurringNotificationPayloadDTO(int programId, String interval, String selection) {
            this.programId = programId;
            this.interval = interval;
            this.selection = selection;
        }

        public RecurringNotificationPayloadDTO(ReminderSettings settings) {
            this.programId = settings.getProgramId();
            // RemindTimes maps the interval index to minutes and the number is stored as text; an
            // index whose interval is 30 minutes stores "30".
            this.interval = Integer.toString(RemindTimes.getIntervalMinutes(settings.getIntervalIndex()));
            // Settings that are not all-selected become "new"; no other value is produced here.
            this.selection = settings.isAllSelected() ? "all" : "new";
        }

        /**
         * Public fields with no getters, so any holder of the DTO can change them.
         */
        public int programId;
        public String interval;
        public String selection; // all, new
    }
}
