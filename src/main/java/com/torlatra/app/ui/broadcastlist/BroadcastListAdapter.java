/*
 * Keeps its own filtered copy of the broadcasts: setItems replaces that copy, drops entries that
 * are not live while showLiveOnly is set, and rebinds. The show flags, the divider width and the
 * layout id are read only while rows are created or bound, so changing them does not redraw rows
 * already on screen until the next setItems. Each bind fills the row's text views from one
 * broadcast and installs a click handler that looks the broadcast up by the holder's current
 * position.
 */
package com.torlatra.app.ui.broadcastlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlatra.app.R;
import com.torlatra.app.api.v2.models.Broadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a BroadcastListView: start time, end time when asked for, title and channel. Live
 * only keeps the broadcasts on air now, compact drops the channel, and a tap reports the
 * broadcast and its row.
 */
public class BroadcastListAdapter extends RecyclerView.Adapter<BroadcastListAdapter.ViewHolder> {

    /**
     * index is the row's position in the filtered list, not in the list that was passed to
     * setItems.
     */
    public interface OnItemClickListener {
        void onItemClicked(Broadcast broadcast, int index);
    }

    /** Copied from the view on each setBroadcasts; the list loads no further pages itself. */
    public boolean autoLoad;

    private final OnItemClickListener listener;
    private final List<Broadcast> broadcasts = new ArrayList<>();
    private int dividerWidth;
    /**
     * Read in onCreateViewHolder, so a change affects only rows created afterwards. The layout
     * must contain the four ids that ViewHolder looks up.
     */
    private int calendarLayoutResId = R.layout.item_broadcast_calendar;
    private boolean showLiveOnly;
    private boolean showChannelLogos;
    private boolean showCompact;
    private boolean showBroadcastEndTime = true;

    public BroadcastListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Broadcast> items) {
        broadcasts.clear();
        for (Broadcast broadcast : items) {
            // The filter is applied only here, so setShowLiveOnly must be called before setItems
            // to take effect. A broadcast that stops being live stays in the list until the next
            // setItems.
            if (!showLiveOnly || broadcast.isLive()) {
                broadcasts.add(broadcast);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, and changes made to it are not followed by a notify call.
     */
    public List<Broadcast> getBroadcasts() {
        return broadcasts;
    }

    /** The space in pixels left between rows. */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setCalendarLayoutResId(int calendarLayoutResId) {
        this.calendarLayoutResId = calendarLayoutResId;
    }

    public void setShowLiveOnly(boolean showLiveOnly) {
        this.showLiveOnly = showLiveOnly;
    }

    public void setShowChannelLogos(boolean showChannelLogos) {
        this.showChannelLogos = showChannelLogos;
    }

    public void setShowCompact(boolean showCompact) {
        this.showCompact = showCompact;
    }

    public void setShowBroadcastEndTime(boolean showBroadcastEndTime) {
        this.showBroadcastEndTime = showBroadcastEndTime;
    }

    @Override
    public int getItemCount() {
        return broadcasts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(calendarLayoutResId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Broadcast broadcast = broadcasts.get(position);
        // Only the bottom padding is replaced. It forms the gap below each row, and the other
        // three sides keep what the layout set.
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), dividerWidth);
        holder.startTime.setText(broadcast.getStartTimeShort());
        holder.endTime.setVisibility(showBroadcastEndTime ? View.VISIBLE : View.GONE);
        holder.endTime.setText(" - " + broadcast.getEndTimeShort());
        holder.title.setText(broadcast.getTitle());
        // The channel shows only when logos are asked for, the row is not compact and the
        // broadcast has a channel. Otherwise a recycled row gets its channel hidden again.
        boolean showChannel = showChannelLogos && !showCompact && broadcast.getChannel() != null;
        holder.channel.setVisibility(showChannel ? View.VISIBLE : View.GONE);
        if (showChannel) {
            holder.channel.setText(broadcast.getChannel().getName());
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped rather than captured at bind time, so
            // the listener gets the right broadcast after rows move. NO_POSITION, for example
            // while a row is being removed, is ignored.
            int index = holder.getBindingAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onItemClicked(broadcasts.get(index), index);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView startTime;
        final TextView endTime;
        final TextView title;
        final TextView channel;

        ViewHolder(View itemView) {
            super(itemView);
            startTime = itemView.findViewById(R.id.start_time);
            endTime = itemView.findViewById(R.id.end_time);
            title = itemView.findViewById(R.id.title);
            channel = itemView.findViewById(R.id.channel_name);
        }
    }
}
