/*
 * Holds one program's recurring-reminder choice: the program id, whether all airings are selected,
 * and an index into the RemindTimes tables. It can be built directly or from a server response,
 * whose selection text and minute interval are converted here.
 */
package app.reminders;

import com.torlatra.app.api.v2.requestobjects.RecurringNotificationRequestObject;

public class ReminderSettings {

    private final int programId;
    private boolean allSelected;
    private int intervalIndex;

    public ReminderSettings(int programId, boolean allSelected, int intervalIndex) {
        this.programId = programId;
        this.allSelected = allSelected;
        this.intervalIndex = intervalIndex;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public int getProgramId() {
        return programId;
    }

    public int getIntervalIndex() {
        return intervalIndex;
    }

    @Override
    public String toString() {
        return String.format("id: %s, all: %s, time: %s\n", programId, allSelected, intervalIndex);
    }

    public ReminderSettings(RecurringNotificationRequestObject.RecurringNotificationResponseDTO remindSetting) {
        this.programId = remindSetting.getProgramId();
        // A null selection counts as not all. Only the exact, case-sensitive text "all" sets the
        // flag.
        this.allSelected = remindSetting.getSelection() != null && remindSetting.getSelection().equals("all");
        // The response gives minutes, which are stored as a RemindTimes index. For example, 30
        // becomes 3.
        this.intervalIndex = RemindTimes.indexOfInterval(remindSetting.getInterval());
    }
}
