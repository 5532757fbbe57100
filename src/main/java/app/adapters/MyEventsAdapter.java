/*
 * Draws a vertical timeline of SortableEntry rows. An entry with a bundle is a list entry when
 * bundle.partyInfo is set, or a ticket entry using bundle.partyWithTicket. Its date label is
 * derived from bundle.name as today, tomorrow or a formatted date. An entry without a bundle uses
 * its item event and is filled in only once that event counts as finished, with disco data looked
 * up in PartyApplication.businesses. Connector lines above and below each avatar are hidden at the
 * ends of the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.business.Business;
import app.model.SortableEntry;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyEventsAdapter extends BaseAdapter {
    /**
     * Rows follow this list's order; the first and last positions decide which connector lines are
     * hidden.
     */
    public List<SortableEntry> events;
    /**
     * Static, so all instances share one inflater, replaced by each new adapter.
     */
    public static LayoutInflater inflater = null;
    public Context context;

    public MyEventsAdapter(List<SortableEntry> events, Context context) {
        this.events = events;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches a row's child views; the connector lines are plain Views whose visibility is toggled
     * per position.
     */
    public static class MyEventViewHolder {
        public CircleImageView avatar;
        public ImageView typeIcon;
        public View topLine;
        public View bottomLine;
        public TextView partyName;
        public TextView discoName;
        public TextView date;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        MyEventViewHolder viewHolder;
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_my_event, null);
            viewHolder = new MyEventViewHolder();
            viewHolder.avatar = (CircleImageView) vi.findViewById(R.id.iv_disco);
            viewHolder.typeIcon = (ImageView) vi.findViewById(R.id.iv_type);
            viewHolder.topLine = vi.findViewById(R.id.iv_top_line);
            viewHolder.bottomLine = vi.findViewById(R.id.iv_bottom_line);
            viewHolder.partyName = (TextView) vi.findViewById(R.id.tv_name_party);
            viewHolder.discoName = (TextView) vi.findViewById(R.id.tv_name_disco);
            viewHolder.date = (TextView) vi.findViewById(R.id.tv_date);
            ImageView  myEventArrow = (ImageView) vi.findViewById(R.id.my_event_arrow);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (MyEventViewHolder) vi.getTag();
        }

        // The first row has nothing above it, so its top connector is hidden; INVISIBLE keeps the
        // line's space in the layout.
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }

        // The last row hides its bottom connector, and a list with one entry hides both.
        if (position == events.size() - 1) {
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        if (events.get(position).bundle != null) {
            viewHolder.date.setVisibility(View.VISIBLE);

            // The later branch relies on finishText staying empty only for list entries, where
            // partyInfo is not null.
            String finishText = "";
            if (events.get(position).bundle.partyInfo != null) {
                // A partyInfo marks a list entry, shown with the list icon; otherwise it is a
                // ticket entry, which also sets finishText to the ticket template used below.
                viewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_list_icon));
            } else {
                viewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_my_ticket));
                finishText = context.getString(R.string.my_events_ticket_text);
            }
            viewHolder.typeIcon.setVisibility(View.VISIBLE);

            ImageLoader imageLoader = ImageLoader.getInstance();

            if (finishText.isEmpty()) {
                // The list template takes two values: the disco name and the list's plusPeople
                // count.
                viewHolder.discoName.setText(String.format(
                        context.getString(R.string.my_events_list_text), events.get(position).bundle.partyInfo.discoName, events.get(position).bundle.partyInfo.list.plusPeople
                ));
                // An empty disco image shows a built-in drawable instead and hides the type icon
                // while keeping its space.
                if (!events.get(position).bundle.partyInfo.imageDisco.equals("")) {
                    imageLoader.displayImage(events.get(position).bundle.partyInfo.imageDisco, viewHolder.avatar);
                } else {
                    // fallback image
                    imageLoader.displayImage("drawable://2131230977", viewHolder.avatar);
                    viewHolder.typeIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.partyName.setText(events.get(position).bundle.partyInfo.partyName);
            } else {
                // The ticket template receives only the disco name.
                viewHolder.discoName.setText(String.format(
                        finishText, events.get(position).bundle.partyWithTicket.discoName
                ));
                // Same handling as for list entries: built-in image and hidden type icon.
                if (!events.get(position).bundle.partyWithTicket.imageDisco.equals("")) {
                    imageLoader.displayImage(events.get(position).bundle.partyWithTicket.imageDisco, viewHolder.avatar);
                } else {
                    imageLoader.displayImage("drawable://2131230977", viewHolder.avatar);
                    viewHolder.typeIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.partyName.setText(events.get(position).bundle.partyWithTicket.partyName);
            }

            // Only bundle rows set this avatar border, of width 1 in R.color.orangeParty.
            viewHolder.avatar.setBorderWidth(1);
            viewHolder.avatar.setBorderColor(context.getResources().getColor(R.color.orangeParty));

            // Dates are compared as yyyy-MM-dd strings, so bundle.name must use exactly this form
            // to match today or tomorrow.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = formatter.format(new Date());
            Calendar tomorrow = Calendar.getInstance();
            // Adding to DAY_OF_YEAR rolls over into the next month or year, so tomorrowDate stays
            // correct at the end of either.
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            String tomorrowDate = formatter.format(tomorrow.getTime());

            if (currentDate.equals(events.get(position).bundle.name)) {
                viewHolder.date.setText(context.getString(R.string.my_events_date_today));
            } else if (tomorrowDate.equals(events.get(position).bundle.name)) {
                viewHolder.date.setText(context.getString(R.string.my_events_date_tomorrow));
            } else {
                Date date = new Date();
                // Dates further away use the pattern from R.string.my_events_date_text in the
                // locale from PartyApplication.getLocale().
                SimpleDateFormat displayFormatter = new SimpleDateFormat(context.getString(R.string.my_events_date_text), PartyApplication.getLocale());
                try {
                    date = formatter.parse(events.get(position).bundle.name);
                    // Upper-cases only the first character of the formatted date and leaves the
                    // rest as the pattern produced it.
                    viewHolder.date.setText(displayFormatter.format(date).substring(0, 1).toUpperCase() + displayFormatter.format(date).substring(1));

                    date.getDay();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Entries without a bundle are shown through their item event, and their views are set
            // here only when that event has finished.
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String currentDate = formatter.format(new Date());
                // parse reads just the leading yyyy-MM-dd of dateTime and ignores any time after
                // it, so eventDate is that day's midnight in the default time zone.
                Date eventDate = formatter.parse(events.get(position).item.dateTime);
                Date currentDateTime = new Date();

                // Counts as finished when that midnight is already past and dateTime does not
                // start with today's yyyy-MM-dd.
                if (eventDate.before(currentDateTime) && !events.get(position).item.dateTime.startsWith(currentDate)) {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    viewHolder.date.setText(R.string.finished);
                    // The first business with the event's businessId supplies the disco name and
                    // its first image, or the built-in image when it has none.
                    List<Business> discos = PartyApplication.businesses;
                    if (discos != null) {
                        for (int j = 0; j < discos.size(); j++) {
                            if (discos.get(j).id == events.get(position).item.businessId) {

                                viewHolder.discoName.setText(discos.get(j).title);
                                if (discos.get(j).images.size() > 0) {
                                    imageLoader.displayImage(discos.get(j).images.get(0).image, viewHolder.avatar);
                                } else {
                                    imageLoader.displayImage("drawable://2131230977", viewHolder.avatar);
                                }
                                break;
                            }
                        }
                    }
                    viewHolder.partyName.setText(events.get(position).item.title);
                    // The date view is made visible here, showing the finished text set above.
                    viewHolder.date.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                // An unparsable dateTime is logged and the row is left as it was.
                e.printStackTrace();
            }

        }
        return vi;
    }
}
