/*
 * Sorts PartyBundle objects by the calendar date held in their name field, read as yyyy-MM-dd.
 * MyEventsFragment uses it so that its upcoming bundles run from the earliest date to the latest.
 */
package app.account.ui;

import app.model.PartyBundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class EventDateComparator implements Comparator {

    public EventDateComparator(MyEventsFragment fragment) {}

    @Override
    public int compare(Object o1, Object o2) {
        PartyBundle e1 = (PartyBundle) o1;
        PartyBundle e2 = (PartyBundle) o2;
        int returnValue = 0;

        try {

            // Convert to Calendar
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing reads only a leading yyyy-MM-dd and ignores any trailing text, so the result
            // is midnight of that day in the default time zone.
            Date dateString = formatter.parse(e1.name);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dateString);

            // Convert string to date
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");

            Date dateString2 = formatter2.parse(e2.name);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dateString2);

            // Two bundles on the same day both parse to the same midnight, so they compare as 0.
            if(cal1.getTimeInMillis() < cal2.getTimeInMillis()) {
                returnValue = -1;
            }
            else if(cal1.getTimeInMillis() > cal2.getTimeInMillis()) {
                returnValue = 1;
            }
            else {
                // if same time then both equal
                returnValue = 0;
            }

        } catch (ParseException e) {
            // If either name fails to parse, returnValue stays 0 and the pair is treated as equal.
            e.printStackTrace();
        }

        return returnValue;
    }

}
