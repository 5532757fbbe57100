/*
 * Shows either a guest-list entry or a ticket for an event, built from JSON passed in the intent.
 * When the "list" extra parses to a PartyInfo, one ShowListItemView per plus-person goes into the
 * list layout, and all rows share one QR bitmap of the list code. Otherwise the "ticket" extra is
 * parsed as a PartyWithTicket, whose image, names, dates, price and QR code fill the ticket
 * layout. createQrBitmap turns a code string into a bitmap with one pixel per matrix cell. Only
 * the chosen layout is made visible.
 */
package com.velbelia.partyadvisor.activities;

import a.l.c.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.model.PartyInfo;
import app.model.PartyWithTicket;
import app.ui.items.ShowListItemView;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShowEntranceActivity extends AppCompatActivity {

    public ImageView qrImage;
    public LinearLayout ticketLayout;
    public LinearLayout listLayout;
    public CircleImageView discoImage;
    public TextView partyNameView;
    public TextView discoNameView;
    public TextView dateView;
    public TextView ticketNumberView;
    public TextView priceView;
    public TextView createdDateView;

    /**
     * Returns null when the encoder rejects its arguments and lets WriterException reach the
     * caller. MultiFormatWriter encodes with no hints.
     */
    public Bitmap createQrBitmap(String qrCodeContent, BarcodeFormat barcodeFormat , int width, int height) throws WriterException {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(

                    qrCodeContent,

                    barcodeFormat,
                    width,
                    height, null
            );

        } catch (IllegalArgumentException iae) {

            return null;

        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();

        // Row-major buffer: cell (x, y) goes to y × width + x, so in a 350-wide matrix cell (3, 2)
        // goes to index 703.
        int[] pixels = new int[matrixWidth * matrixHeight];
        int y = 0;
        int yOffset;
        for (yOffset = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                pixels[yOffset + x] = matrix.get(x, y) ? -16777216 : -1;
            }
            yOffset += matrixWidth;
        }
        // setPixels copies the buffer row by row, with a stride equal to the matrix width.
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list);
        LinearLayout visibleLayout;
        ticketLayout = findViewById(R.id.viewTicket);
        listLayout = findViewById(R.id.viewList);
        discoImage = findViewById(R.id.iv_disco);
        partyNameView = findViewById(R.id.tv_name_party);
        discoNameView = findViewById(R.id.tv_name_disco);
        dateView = findViewById(R.id.tv_date);
        ticketNumberView = findViewById(R.id.tv_number_ticket);
        priceView = findViewById(R.id.tv_price);
        qrImage = (ImageView)findViewById(R.id.imageQR);
        TextView ticketIdView = findViewById(R.id.tv_id_ticket);
        createdDateView = findViewById(R.id.tv_date_created);
        // A missing "list" extra parses to null, which sends control to the ticket branch.
        String json = getIntent().getStringExtra("list");
        Gson gson1  = new Gson();
        PartyInfo partyListItem = gson1.fromJson(json,PartyInfo.class);
        String idEvent = gson1.fromJson(getIntent().getStringExtra("eventId"),String.class);
        if (partyListItem != null) {
            listLayout.removeAllViews();
            Bitmap myBitmap = null;
            // A null or empty list code leaves the bitmap null, so the rows get no QR image.
            if (partyListItem.list.code != null && !partyListItem.list.code.equals(""))
            {
                String qr = partyListItem.list.code;
                try {
                    myBitmap =createQrBitmap(qr, BarcodeFormat.QR_CODE, 350, 350);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }
            // Rows are numbered from 1 to plusPeople, and each gets its index and the total;
            // plusPeople 3 gives indexes 1, 2 and 3 with a total of 3, while 0 adds no rows.
            for (int i = 1; i <= partyListItem.list.plusPeople; i++) {
                ShowListItemView view = new ShowListItemView(this,
                        partyListItem.imageDisco,
                        partyListItem.partyName,
                        partyListItem.list.list.title,
                        partyListItem.getDiscoName(),
                        partyListItem.date,
                        i,
                        (int) partyListItem.list.plusPeople,
                        myBitmap);
                listLayout.addView(view);
            }
            visibleLayout = listLayout;
        } else {
            String jsonTicket = getIntent().getStringExtra("ticket");
            PartyWithTicket partyWithTicket = new Gson().fromJson(jsonTicket, PartyWithTicket.class);
            if (partyWithTicket.imageDisco!="")
                ImageLoader.getInstance().displayImage(partyWithTicket.imageDisco, discoImage);
            partyNameView.setText(partyWithTicket.getPartyName());
            discoNameView.setText(partyWithTicket.getDiscoName());
            Date date2 = new Date();
            // Reads the date as yyyy-MM-dd and reformats it in the app's locale with a resource
            // pattern; if parsing fails, the view keeps its layout text.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat(getString(R.string.show_list_date), PartyApplication.getLocale());
            Date date1 = null;
            try {
                date1 = format1.parse(partyWithTicket.date);
                String dateString = format.format(date1);
                dateView.setText(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ticketNumberView.setText(String.format(getString(R.string.ticket_text2)));

            // A whole price prints with no decimals and any other price with one, using the
            // default locale, so 15.0 shows as "15" and 12.5 as "12.5".
            double check = (partyWithTicket.ticket.ticket.price % 1.0);
            priceView.setText(String.format(getString(R.string.ticket_text4),
                    (check == 0 ? String.format("%.0f", partyWithTicket.ticket.ticket.price) : String.format("%.1f", partyWithTicket.ticket.ticket.price))));
            // The created-date view shows the same event date with a second resource pattern.
            format = new SimpleDateFormat(getString(R.string.ticket_text5), PartyApplication.getLocale());
            try {
                date1 = format1.parse(partyWithTicket.date);
                String dateString = format.format(date1);
                createdDateView.setText(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (partyWithTicket.ticket.code != "" && partyWithTicket.ticket.code != null)
            {
                try {
                    // If the encoder rejects the code, the bitmap is null and the QR image is
                    // cleared.
                    Bitmap bitmap = createQrBitmap (partyWithTicket.ticket.code, BarcodeFormat.QR_CODE, 350, 350);
                    qrImage.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
            visibleLayout = ticketLayout;
        }
        // Only one of the two layouts is shown: the list or the ticket.
        visibleLayout.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes with a no-op enter animation and a slide-down exit.
        finish();
        overridePendingTransition(R.animator.no_anim, R.animator.slide_out_down);
    }
}
