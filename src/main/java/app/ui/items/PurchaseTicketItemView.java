/*
 * Shows one priced ticket row with minus and plus buttons for a count from 0 to 9. Each accepted
 * click reports the new count, the direction and the row's long id through onCountChanged2, and
 * then updates the label. bindViews runs in the constructor and fills in the title, or a fallback
 * text, along with a formatted price and the description. Counting can be disabled, which greys
 * the icons until showActiveIcons is called.
 */
package app.ui.items;

import app.model.Ticket;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;

public class PurchaseTicketItemView extends RelativeLayout implements View.OnClickListener {

    public Ticket ticket;
    public int count=0;
    public PurchaseCountListener countListener;
    public TextView ticketNameText, ticketDescriptionText,countText;
    public ImageView substractButton, addButton;
    public boolean countEnabled=true;
    /**
     * Kept as a long and passed unchanged to the callback.
     */
    public long ticketId;

    public PurchaseTicketItemView(Context context, Ticket ticket, long ticketId) {
        super(context);
        this.ticket = ticket;
        this.ticketId=ticketId;

        bindViews();
    }

    public final void bindViews() {

        View view = inflate(getContext(), R.layout.item_purchase, this);

        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_item_background);
        ticketNameText = (TextView) view.findViewById(R.id.tv_name_ticket);
        ticketDescriptionText = (TextView) view.findViewById(R.id.tv_ticket_description);
        substractButton = (ImageView) view.findViewById(R.id.iv_substract_ticket_purchase);
        addButton = (ImageView) view.findViewById(R.id.iv_add_ticket_purchase);
        countText = (TextView) view.findViewById(R.id.tv_number_tickets_selected_purchased);

        substractButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // set data
        if(ticket!=null) {
            String temp = ticket.title != null ? ticket.title : getResources().getString(R.string.buy_tickets_price_without_price);
            ticketNameText.setText(temp);
            // Whole prices show no decimals and others show one: 12.0 gives "12", 12.5 gives
            // "12.5" and 12.75 rounds to "12.8". String.format uses the default locale, so the
            // decimal separator follows it.
            String price = ticket.price % 1 == 0 ? String.format("%.0f", ticket.price) : String.format("%.1f", ticket.price);
            ((TextView) view.findViewById(R.id.price)).setText(String.format(getResources().getString(R.string.price), price));
            ticketDescriptionText.setText(ticket.getDescription());
        }

    }
    /**
     * Disabling only greys the icons; enabling again leaves them grey.
     */
    public void setCountEnabled(boolean enable) {
        this.countEnabled = enable;

        if (!enable) {
            addButton.setImageResource(R.drawable.ic_add_gray);
            substractButton.setImageResource(R.drawable.ic_substract_gray);
        }
    }

    public void showActiveIcons() {
        addButton.setImageResource(R.drawable.ic_mas);
        substractButton.setImageResource(R.drawable.ic_menos);
    }

    public void setListener(PurchaseCountListener listener)	{
        countListener = listener;
    }

    public interface PurchaseCountListener {
        /**
         * Receives the new count, whether it went up, and the row's long id.
         */
        public void onCountChanged2(int count, boolean add,long listId);
    }

    @Override
    public void onClick(View v) {

        // Clicks are ignored while counting is disabled.
        if (!countEnabled)
            return;

        if (v.getId() == substractButton.getId())
        {
            // The count never goes below zero; a minus click at 0 fires no callback.
            if (count > 0) {
                count--;
                countListener.onCountChanged2(count, false, ticketId);
                countText.setText(String.valueOf(count));
            }
        }
        if (v.getId() == addButton.getId())
        {
            // At 9 a plus click does nothing, so the listener only ever sees counts from 0 to 9.
            if (count < 9) {
                count++;
                countListener.onCountChanged2(count, true, ticketId);
                countText.setText(String.valueOf(count));
            }
        }

    }
}
