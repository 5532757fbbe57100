/*
 * Shows one party-list row with minus and plus buttons that let the user pick a count from 0 to 9.
 * Each accepted click is reported to a ListCountListener together with this row's int id, and the
 * label is then updated. With a null ticket the row shows a fixed buy-tickets text and hides the
 * description. Counting can be switched off, which greys the icons; showActiveIcons puts the
 * active icons back.
 */
package app.ui.items;

import app.model.PartyDetails;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;

public class ListTicketItemView extends RelativeLayout implements View.OnClickListener {

	public PartyDetails ticket;
	/**
	 * Selected count; onClick keeps it between 0 and 9.
	 */
	public int count=0;
	public ListCountListener countListener;
	public TextView nameText, descriptionText,countText;
	public ImageView substractButton, addButton;
	public boolean countEnabled=true;
	public int ticketId;

	public ListTicketItemView(Context context, PartyDetails ticket, int ticketId) {
		super(context);
		this.ticket = ticket;
		this.ticketId=ticketId;

		// Views are inflated and bound here, so the view fields are set before any other method
		// runs.
		bindViews();
	}
	
	public final void bindViews() {
		
		View view = inflate(getContext(), R.layout.item_list, this);

		LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_item_background);
		nameText = (TextView) view.findViewById(R.id.tv_name_list);
		descriptionText = (TextView) view.findViewById(R.id.tv_description);	
		substractButton = (ImageView) view.findViewById(R.id.iv_substract_ticket);
		addButton = (ImageView) view.findViewById(R.id.iv_add_ticket);
		countText = (TextView) view.findViewById(R.id.tv_number_tickets_selected);

		substractButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		
		// set data
		if (ticket == null) {
			nameText.setText(getResources().getString(R.string.buy_tickets_text));
			descriptionText.setVisibility(View.GONE);
			
		} else {
			descriptionText.setText(ticket.getDescription());

            // A non-null title wins; otherwise the external flag picks one of two sign-in texts.
            String temp = ticket.title != null? ticket.title: ticket.external? getResources().getString(R.string.sign_in_list_text):getResources().getString(R.string.sign_in_list_party_text);
            nameText.setText(temp);

        }
	}

    /**
     * Turning counting back on does not restore the icons; call showActiveIcons for that.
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
	
	public void setListener(ListCountListener listener)	{
		countListener = listener;
	}
	
	public interface ListCountListener {
		public void onCountChanged(int count, boolean add,int listId);
	}

	@Override
	public void onClick(View v) {
		
		// While disabled, clicks change nothing and no callback fires.
		if (!countEnabled)
			return;
		
		if (v.getId() == substractButton.getId())
		{
			// setListener must have been called before the first click that changes the count,
			// because the listener is called before the label is updated.
			if (count > 0) {
				count--;
				countListener.onCountChanged(count, false, ticketId);
				countText.setText(String.valueOf(count));
			}
		}
		if (v.getId() == addButton.getId())
		{
			// At 9 a plus click is ignored and no callback fires.
			if (count < 9) {
				count++;
				countListener.onCountChanged(count, true, ticketId);
				countText.setText(String.valueOf(count));
			}
		}
		
	}
}
