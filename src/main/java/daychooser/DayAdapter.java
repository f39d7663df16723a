/*
 * Binds the shared list of DayItem entries to RecyclerView rows. Each row shows the item's label
 * and its date, reformatted from yyyy-MM-dd into a locale-aware day-and-month form. Rows are
 * styled against DateManager's current selection: the selected day is highlighted, days before
 * yesterday are faded more and all other days less. A tap reports the row's adapter position to an
 * OnDaySelectedListener, if one is set.
 */
package daychooser;

import app.util2.DateFormatter2;
import app.util2.DateUtils;
import app.util2.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.App;
import com.torlatra.app.ColorIds;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;

import daychooser.DateManager.DayItem;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
    /**
     * The locale is read once, when the class loads. Both formatters are built from it, so a later
     * locale change does not reach them.
     */
    private static final Locale LOCALE = App.getComponent().getLocaleSettings().getCurrent().getLocale();
    private static final DateTimeFormatter ISO_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd", LOCALE);
    private static final DateTimeFormatter DAY_FORMATTER;

    static {
        // When isTabletOrPhone returns true the month is abbreviated, as in "d MMM". Otherwise the
        // full month name is used, with a dot after the day when the locale's country code is NO.
        DAY_FORMATTER = DeviceUtils.isTabletOrPhone() ? DateTimeFormatter.ofPattern("d MMM", App.getComponent().getLocaleSettings().getCurrent().getLocale())
                : DateTimeFormatter.ofPattern(LOCALE.getCountry().equalsIgnoreCase("NO") ? "d. MMMM" : "d MMMM", LOCALE);
    }

    private final List<DayItem> days;
    private final Context context;
    private OnDaySelectedListener listener;

    public DayAdapter(Context context, List<DayItem> days) {
        this.days = days;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return this.days == null ? 0 : this.days.size();
    }

    public void setListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DayViewHolder viewHolder, int i) {
        String formattedDate;
        DayItem day = days.get(i);

        if (day != null) {
            viewHolder.labelView.setText(day.getLabel());
            try {
                // Parses the item's yyyy-MM-dd string into a LocalDate and reformats it with
                // DAY_FORMATTER. A parse failure leaves the date text blank instead of stopping
                // the bind.
                formattedDate = ISO_DATE_FORMATTER.parse(day.getDate()).query(LocalDate::from).format(DAY_FORMATTER);
            } catch (DateTimeException e) {
                e.printStackTrace();
                formattedDate = "";
            }
            // This is one day before the start of today. Only days starting earlier than that get
            // the stronger 0.25 fade below.
            long todayStart = DateUtils.minusOneDay(DateFormatter2.currentDayStartMillis());
            long dayValue = day.getTimestamp();

            // The indicator, background and selected state are reset first because views are
            // recycled. Without this reset, a row that once held the selection would keep its
            // highlight.
            if (viewHolder.indicatorView != null) {
                viewHolder.indicatorView.setVisibility(View.INVISIBLE);
            }

            viewHolder.dateView.setText(formattedDate);
            viewHolder.itemView.setBackgroundColor(ViewUtils.getColorSafe(ColorIds.dayItemBackground));
            viewHolder.itemView.setSelected(false);

            // A day matching the stored selection is shown at full opacity, with the selected
            // background and a visible indicator.
            if (DateManager.getSelectedDate() != null && DateManager.getSelectedDate().equals(day.getDate())) {
                ViewUtils.setViewAlpha(viewHolder.dateView, 1.0F);
                ViewUtils.setViewAlpha(viewHolder.labelView, 1.0F);

                viewHolder.itemView.setBackgroundColor(ViewUtils.getColorSafe(ColorIds.dayItemSelectedBackground));
                viewHolder.itemView.setSelected(true);

                if (viewHolder.indicatorView != null) {
                    viewHolder.indicatorView.setVisibility(View.VISIBLE);
                }
            } else if (DateManager.getSelectedDate() != null && dayValue < todayStart) {
                viewHolder.labelView.setTextColor(ViewUtils.getColorSafe(ColorIds.dayLabelText));
                viewHolder.dateView.setTextColor(ViewUtils.getColorSafe(ColorIds.dayDateText));

                ViewUtils.setViewAlpha(viewHolder.dateView, 0.25F);
                ViewUtils.setViewAlpha(viewHolder.labelView, 0.25F);
            } else {
                viewHolder.labelView.setTextColor(ViewUtils.getColorSafe(ColorIds.dayLabelText));
                viewHolder.dateView.setTextColor(ViewUtils.getColorSafe(ColorIds.dayDateText));

                ViewUtils.setViewAlpha(viewHolder.dateView, 0.6F);
                ViewUtils.setViewAlpha(viewHolder.labelView, 0.6F);
            }
        }
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new DayViewHolder(LayoutInflater.from(context).inflate(LayoutIds.dayItem, viewGroup, false));
    }

    /**
     * The view holder reads the listener through this helper when a tap happens, so a listener set
     * after binding still receives clicks.
     */
    private static OnDaySelectedListener getListener(DayAdapter adapter) {
        return adapter.listener;
    }

    public interface OnDaySelectedListener {
        void onDaySelected(int position);
    }

    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextViewPlus labelView;
        public final TextViewPlus dateView;
        public final View indicatorView;

        public DayViewHolder(View view) {
            super(view);

            this.labelView = view.findViewById(ViewIds.dayLabel);
            this.dateView = view.findViewById(ViewIds.dayDate);
            // The indicator view may be absent from the layout, which is why each use checks it
            // for null.
            this.indicatorView = view.findViewById(ViewIds.dayIndicator);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            OnDaySelectedListener listener = getListener(DayAdapter.this);

            if (listener != null) {
                // The reported position is RecyclerView.NO_POSITION when the holder is no longer
                // bound to an item.
                listener.onDaySelected(this.getAdapterPosition());
            }
        }
    }
}
