/*
 * Shows one product row in the same layout as the priced ticket row, with a title or fallback
 * text, a formatted price and a description. The row allows only zero or one selected item. A
 * minus click from 1 reports 0, and a plus click from 0 reports 1 through VipCountListener with
 * the row's long id. A plus click at 1 shows a limit toast and fires no callback. Disabling
 * counting greys the icons and ignores clicks until counting is re-enabled.
 */
package app.ui.items;

import app.model.Product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velbelia.partyadvisor.R;

public class VipTicketItemView extends RelativeLayout implements View.OnClickListener {

    public Product ticket;
    public int count=0;
    public VipCountListener countListener;
    public TextView ticketNameText, ticketDescriptionText,countText;
    public ImageView substractButton, addButton;
    public boolean countEnabled=true;
    public long ticketId;

    public VipTicketItemView(Context context, Product ticket, long ticketId) {
        super(context);
        this.ticket = ticket;
        this.ticketId=ticketId;

        bindViews();
    }

    public final void bindViews() {

        // Reuses the purchase layout, so the view ids match PurchaseTicketItemView.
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
            // Same rule as the ticket row: 40.0 shows "40" and 40.5 shows "40.5".
            double priceValue = ticket.price;
            String price = priceValue % 1 == 0 ? String.format("%.0f", priceValue) : String.format("%.1f", priceValue);
            ((TextView) view.findViewById(R.id.price)).setText(String.format(getResources().getString(R.string.price), price));
            ticketDescriptionText.setText(ticket.getDescription());
        }

    }
    /**
     * Disabling only greys the icons; showActiveIcons restores them.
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

    public void setListener(VipCountListener listener)	{
        countListener = listener;
    }

    /**
     * Receives the new count (0 or 1), whether it went up, and the row's long id.
     */
    public interface VipCountListener {
        public void onCountChanged(int count, boolean add,long listId);
    }

    @Override
    public void onClick(View v) {

        // No toast and no count change happen while counting is disabled.
        if (!countEnabled)
            return;

        if (v.getId() == substractButton.getId())
        {
            // Going from 1 to 0 reports add as false and allows a new selection.
            if (count > 0) {
                count--;
                countListener.onCountChanged(count, false, ticketId);
                countText.setText(String.valueOf(count));
            }
        }

        // only one VIP item may be selected
        if (v.getId() == addButton.getId()){
            // This check runs before the increment below, so the first plus click at 0 raises the
            // count to 1 without a toast, and only a later plus click shows it.
            if (count==1) {
                Toast.makeText(v.getContext(), getResources().getString(R.string.limit_vip), Toast.LENGTH_LONG).show();
            }
        }

        if (v.getId() == addButton.getId())
        {
            // A limit of 1: from 0 the count becomes 1 and the listener is told, and from 1
            // nothing changes.
            if (count < 1) {
                count++;
                countListener.onCountChanged(count, true, ticketId);
                countText.setText(String.valueOf(count));
            }
        }

    }
}
