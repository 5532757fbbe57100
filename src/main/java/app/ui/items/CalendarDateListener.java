/*
 * Stores a date picked in a date picker dialog in the calendar view's Calendar and hands a
 * zero-padded year-month-day string to the view. When the view has a listener, that string is
 * stored on it and it then reloads either its nearby events or its filtered events.
 */
package app.ui.items;

import app.account.ui.EventsFragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.velbelia.partyadvisor.views.CalendarView;

import java.util.Calendar;

public class CalendarDateListener implements DatePickerDialog.OnDateSetListener {


	public final CalendarView calendarView;

	public CalendarDateListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        calendarView.calendar.set(Calendar.YEAR,  year);
        calendarView.calendar.set(Calendar.MONTH, month);
        calendarView.calendar.set(Calendar.DAY_OF_MONTH, day);

        // The picker's month is zero-based, so one is added before padding: month 0 and day 5
        // become "01" and "05".
        String date = (year + "-" +String.format("%02d", (month+1)) + "-" + String.format("%02d", day));
        calendarView.setWeek(date);
        // The listener is cast to EventsFragment, so any listener set here must be one;
        // filterApplied picks which reload runs.
        if (calendarView.listener != null) {
        	((EventsFragment)calendarView. listener).dateFilter = date;
        	if(!((EventsFragment)calendarView. listener).filterApplied)
            	((EventsFragment)calendarView. listener).showNearbyEvents();
            else
              ((EventsFragment)calendarView. listener).filterEvents();
        }		
	}
}
