/*
 * Shows one booking's ticket: a toolbar with a close icon, the booking's title, subtitle and
 * image, an optional info line and a QR code. onCreate reads the Booking parcel, picks the first
 * ticket with a non-empty code, and passes that code to createBarcodeBitmap, which turns the
 * encoded matrix into a black-and-white bitmap. The close icon and back both just finish the
 * activity.
 */
package com.velbelia.partyadvisor.activities;

import app.booking.Booking;
import app.booking.Ticket;
import app.booking.TicketInfo;
import com.bumptech.glide.Glide;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;

import androidx.appcompat.app.ActionBar;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velbelia.partyadvisor.R;
import com.mikepenz.iconics.typeface.library.ionicons.Ionicons;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

public final class TicketActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);

        Toolbar toolbar = findViewById(R.id.toolbar);
        IconicsDrawable iconDrawable = new IconicsDrawable(this, Ionicons.Icon.ion_android_close);
        iconDrawable.color(IconicsColor.colorRes(R.color.closeOverGray));
        iconDrawable.actionBar();
        // The close icon takes the navigation slot, so tapping it reaches onSupportNavigateUp.
        toolbar.setNavigationIcon(iconDrawable);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        Booking book = getIntent().getParcelableExtra("booking");
        // Without a booking parcel, only the toolbar is set up and the views keep their layout
        // defaults.
        if(book != null) {
            View tmp = findViewById(R.id.title);
            TextView titleView = (TextView)tmp;
            titleView.setText(book.getTitle());
            tmp = findViewById(R.id.subtitle);
            TextView subtitleView = (TextView)tmp;
            subtitleView.setText(book.getSubtitle());
            String imageUrl = book.getImageUrl();
            if ((imageUrl.length() > 0) != false) {
                Glide.with(this).load(imageUrl).into((ImageView) this.findViewById(R.id.image));
            }


            Ticket selectedTicket = null;
            Iterable tickets = book.tickets;
            if (tickets != null) {
                Iterator iterator = tickets.iterator();

                // Picks the first ticket that has a code
                boolean loop = true;
                // The loop stops at the first ticket with a code or when the tickets run out. E.g.
                // codes null, "" and "A7" select the third ticket; if no ticket has a code,
                // selectedTicket stays null.
                while (loop) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        String code = ((Ticket) element).code;
                        if ((code != null) && (code.length() > 0) != false) {
                            selectedTicket = (Ticket) element;
                            loop = false;
                        }
                    } else {
                        loop = false;
                    }
                }


                Ticket ticket = selectedTicket;
                // The info line is the title alone or the title plus the close time, e.g. "VIP"
                // and "02:00" give "VIP - 02:00". The view is made visible only when this text is
                // non-empty.
                String string = "";
                if(ticket != null){
                    TicketInfo info = ticket.data;
                    if(info != null){
                        string = String.valueOf(info.title);
                        String closeTime = info.closeTime;
                        if((closeTime != null) && (closeTime.length() > 0) != false){
                            string = string + " - " + closeTime;
                        }
                    }
                    if((string != null) && (string.length() > 0) != false){
                        TextView extraInfoView = (TextView)findViewById(R.id.extraInfo);
                        extraInfoView.setText(string);
                        extraInfoView.setVisibility(View.VISIBLE);
                    }
                }
                if(ticket != null){
                    String string1 = ticket.code;
                    // The chosen ticket always has a non-empty code here, because selection
                    // required one.
                    if((string1 != null) && (string1.length() > 0) != false){
                        // Requests a 300 by 300 QR image; if encoding fails, no image is set.
                        Bitmap bitmap = createBarcodeBitmap(string1, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
                        if(bitmap != null){
                            ImageView qrView = (ImageView)findViewById(R.id.qr);
                            qrView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns null instead of throwing when the writer rejects the content or arguments, so
     * callers must check for null.
     */
    public final Bitmap createBarcodeBitmap(String str, com.google.zxing.BarcodeFormat barcodeFormat, int width, int height) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix;
        try{
            bitMatrix = multiFormatWriter.encode(str, barcodeFormat, width, height, null);
        }catch (WriterException | IllegalArgumentException ex){
            return null;
        }

        // The bitmap takes the matrix's own size rather than the requested one, so the pixel array
        // always matches it.
        int bWidth = bitMatrix.getWidth();
        int bHeight = bitMatrix.getHeight();
        int[] pixels = new int[bWidth * bHeight];
        int y = 0;
        for(;y < bHeight; ++y){
            // Pixels are stored row by row, so in a 300-wide matrix the module at x 5, y 2 lands
            // at index 2*300+5 = 605; set modules become opaque black, the rest opaque white.
            int offset = y * bWidth;
            for (int x = 0; x < bWidth; ++x) {
                int color = (bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                pixels[offset + x] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        // A stride equal to the width tells setPixels that the rows are packed with no gaps.
        bitmap.setPixels(pixels, 0, bWidth, 0, 0, bWidth, bHeight);

        return bitmap;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's close icon down the same path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
