/*
 * Binds the home feed's key/value rows to two kinds of views. The key picks the type: "title"
 * gives a heading row, and any other key is bound as an Event card whose rating also chooses its
 * badge background and text. The list itself is the one handed to the constructor, and replaceRows
 * swaps its whole contents. A tap on a card starts PartyDetailsActivity with the event's id.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Event;
import app.model.KeyValue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the home feed: a "title" row shows its text, an "event" row an event of the page. A tap
 * on an event opens its details.
 */
public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps the caller's list itself, so the caller and replaceRows both change
     * the same rows that are drawn.
     */
    public final ArrayList<KeyValue<Object>> rows;

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View view) {
            super(view);
        }
    }

    public EventAdapter(ArrayList<KeyValue<Object>> rows) {
        this.rows = rows;
    }

    /**
     * Shows the given rows instead of the current ones.
     */
    public final void replaceRows(List<KeyValue<Object>> newRows) {
        // The list is cleared before it is refilled, so newRows must be a list other than rows, or
        // the feed would end up empty.
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows ("title", "Tonight") and ("event", e) give types 0 and 1, and onCreateViewHolder
        // inflates the title layout and the event layout for them.
        return "title".equals(rows.get(position).key) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_feed_title : R.layout.item_event;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        Object value = rows.get(position).value;
        // Title rows hold a String and event rows hold an Event, so the casts below depend on the
        // key and the value matching.
        if (getItemViewType(position) == 0) {
            ((TextView) row.findViewById(R.id.feed_title)).setText((String) value);
            return;
        }
        final Event event = (Event) value;
        ((TextView) row.findViewById(R.id.tv_name_party)).setText(event.title);
        ((TextView) row.findViewById(R.id.tv_name_disco)).setText(event.businessName);
        ((TextView) row.findViewById(R.id.tv_price)).setText(event.price);
        ((TextView) row.findViewById(R.id.tv_free_time_out_list)).setText(event.musicType);
        ((TextView) row.findViewById(R.id.tv_distance)).setText(event.distanceLabel);
        ((TextView) row.findViewById(R.id.tv_mark)).setText(String.valueOf(event.rating));
        // The rating picks both the badge background and its label through PartyApplication, so
        // the two always match for the same value.
        row.findViewById(R.id.ll_background_rate).setBackgroundDrawable(PartyApplication.rateBackground(event.rating, row.getContext()));
        ((TextView) row.findViewById(R.id.tv_mark_text)).setText(PartyApplication.rateText(event.rating, row.getContext()));
        ImageView image = row.findViewById(R.id.iv_disco);
        ImageLoader.getInstance().displayImage(event.getFirstImage(), image);
        // The listener is set again on every bind and captures this position's event, so a
        // recycled row opens the event it currently shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                Intent intent = new Intent(context, PartyDetailsActivity.class);
                intent.putExtra("idEvent", event.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
