/*
 * Builds a read-only ticket card entirely from its constructor arguments. It shows an image loaded
 * through Universal Image Loader, the party name, the organizer inside a list-name template, the
 * venue in upper case, a reformatted date, the sold and total counts, and an optional QR bitmap.
 */
package app.ui.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowListItemView extends RelativeLayout {

	
	public ShowListItemView(Context context, String imageUrl,
			String partyName, String organizer, String venueName, String date,
			int ticketsSold, int ticketsTotal, Bitmap qrCode) {
		super(context);
		
		// bindViews reads these fields, so they must all be assigned before it is called.
		this.imageUrl = imageUrl;
		this.partyName = partyName;
		this.organizer = organizer;
		this.venueName = venueName;
		this.date = date;
		this.ticketsSold = ticketsSold;
		this.ticketsTotal = ticketsTotal;
		this.qrCode = qrCode;
		
		bindViews();
	}

	public String imageUrl, partyName, organizer, venueName, date;
	public int ticketsSold, ticketsTotal;
	public Bitmap qrCode;
	
	private void bindViews() {

		View view = inflate(getContext(), R.layout.item_show_list, this);

		CircleImageView discoImage = (CircleImageView) view.findViewById(R.id.iv_disco);
		TextView partyNameText = (TextView) view.findViewById(R.id.tv_name_party);
		TextView listNameText = (TextView) view.findViewById(R.id.tv_name_list);
		TextView venueNameText = (TextView) view.findViewById(R.id.tv_name_disco);
		TextView dateText = (TextView) view.findViewById(R.id.tv_date);
		TextView ticketNumberText = (TextView) view.findViewById(R.id.tv_number_ticket);
		ImageView qrCodeImageView = (ImageView) view.findViewById(R.id.iv_qr_code_ticket);
		
		// imageUrl must not be null; an empty string skips loading and leaves the layout's image.
		if (!imageUrl.equals(""))
			ImageLoader.getInstance().displayImage(imageUrl, discoImage);
		partyNameText.setText(partyName);
		listNameText.setText(String.format(getContext().getString(R.string.show_list_name), organizer));
		// venueName must not be null, because it is upper-cased.
		venueNameText.setText(venueName.toUpperCase());
		Date dt=new Date();

        // The date must arrive as yyyy-MM-dd. It is parsed and then reformatted with the app's
        // locale pattern, and on a parse failure the stack trace is printed and the layout's date
        // text stays.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat(getContext().getString(R.string.show_list_date), PartyApplication.getLocale());
        try {
            dateText.setText(sdf.format(df.parse(date)));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
		// The template receives the sold count first and then the total.
		ticketNumberText.setText(String.format(getContext().getString(R.string.show_list_number), ticketsSold, ticketsTotal));
		// A null QR bitmap leaves the layout's image in place.
		if (qrCode != null)
			qrCodeImageView.setImageBitmap(qrCode);
	}
}
