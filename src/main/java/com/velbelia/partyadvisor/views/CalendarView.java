/*
 * Shows a one-week strip of day numbers with a marker on the chosen day and a month label, and
 * turns a day pick into a date filter on the events screen. initViews builds the strip for the
 * week of the current time less eight hours, records that shifted day as maxDay and selects it;
 * setWeek redraws the strip for another week. selectDay is the one path that moves the marker and
 * updates the month label, and once a listener is set it writes the ISO date to the EventsFragment
 * and reloads its events. The currentWeek flag decides whether days before maxDay are greyed and
 * blocked; it starts true and setWeek resets it.
 */
package com.velbelia.partyadvisor.views;

import app.account.ui.EventsFragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.ui.items.CalendarDateListener;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import app.core.util.helpers.HttpRequestFactory;

public class CalendarView extends RelativeLayout implements View.OnClickListener {

    /**
     * Has no methods; selectDay casts the listener to EventsFragment, so any listener set here
     * must be one.
     */
    public interface DaySelectionListener {}

    public View mondayLayout;
    public View tuesdayLayout;
    public View wednesdayLayout;
    public View thursdayLayout;
    public View fridayLayout;
    public View saturdayLayout;
    public View sundayLayout;
    public View selectLayout;

    public ImageView mondaySelected;
    public ImageView tuesdaySelected;
    public ImageView wednesdaySelected;
    public ImageView thursdaySelected;
    public ImageView fridaySelected;
    public ImageView saturdaySelected;
    public ImageView sundaySelected;

    public TextView mondayText;
    public TextView tuesdayText;
    public TextView wednesdayText;
    public TextView thursdayText;
    public TextView fridayText;
    public TextView saturdayText;
    public TextView sundayText;
    public TextView selectedMonthText;

    /**
     * ISO day of week, 1 (Monday) to 7 (Sunday), of the last requested day; onClick compares taps
     * against it to ignore the day already chosen.
     */
    public int selectedDay;
    public DaySelectionListener listener;

    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * ISO day of week of the shifted time taken in initViews; in the current week, days numbered
     * below it are greyed and cannot be selected.
     */
    public int maxDay;
    public boolean currentWeek = true;

    /**
     * Shifted construction time; setWeek compares its week of weekyear with the requested week's
     * to set currentWeek.
     */
    public DateTime weekInfo;
    /**
     * Set by setWeek. selectDay reads it only when currentWeek is false, and only setWeek makes
     * currentWeek false, so it is set whenever it is read.
     */
    public LocalDate weekModel;

    public final void selectDay(int aDay) {
        this.selectedDay = aDay;

        // In the current week, days before today cannot be selected
        if (aDay < maxDay && currentWeek) return;

        mondaySelected.setVisibility(INVISIBLE);
        tuesdaySelected.setVisibility(INVISIBLE);
        wednesdaySelected.setVisibility(INVISIBLE);
        thursdaySelected.setVisibility(INVISIBLE);
        fridaySelected.setVisibility(INVISIBLE);
        saturdaySelected.setVisibility(INVISIBLE);
        sundaySelected.setVisibility(INVISIBLE);

        if (aDay < maxDay && currentWeek) return;

        switch (aDay) {
            case 1:
                mondaySelected.setVisibility(VISIBLE);
                break;
            case 2:
                tuesdaySelected.setVisibility(VISIBLE);
                break;
            case 3:
                wednesdaySelected.setVisibility(VISIBLE);
                break;
            case 4:
                thursdaySelected.setVisibility(VISIBLE);
                break;
            case 5:
                fridaySelected.setVisibility(VISIBLE);
                break;
            case 6:
                saturdaySelected.setVisibility(VISIBLE);
                break;
            case 7:
                sundaySelected.setVisibility(VISIBLE);
                break;
        }
        if (listener != null) {
            // Outside the current week the dates come from the week given to setWeek; in it,
            // from now less 8 hours, as the strip's days are.
            LocalDate m = currentWeek ? new LocalDate(DateTimeUtils.currentTimeMillis() - 8 * 3600000L, ISOChronology.getInstance()) : weekModel;
            // If parsing fails, the label shows the current month, since date keeps its initial
            // value of now.
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fmtOut = new SimpleDateFormat("MMM", PartyApplication.getLocale());
            try {
                // LocalDate.toString gives yyyy-MM-dd, matching dateFormat, so the round trip lets
                // the month be formatted in the app's locale. With aDay 5, withDayOfWeek moves m
                // to the Friday of its ISO week, whose month can differ from m's when the week
                // spans two months.
                date = dateFormat.parse(m.withDayOfWeek(aDay).toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedMonthText.setText(fmtOut.format(date).toUpperCase().substring(0, 3));
            // The same ISO string becomes the fragment's date filter. With no filter applied, the
            // nearby list is reloaded; otherwise filterEvents is called instead.
            String isoString = m.withDayOfWeek(aDay).toString();
            ((EventsFragment) listener).dateFilter = isoString;
            if (!((EventsFragment) listener).filterApplied) {
                ((EventsFragment) listener).showNearbyEvents();
            } else {
                ((EventsFragment) listener).filterEvents();
            }
        }
    }

    /**
     * Each day container maps to its ISO day number. A tap on the day already in selectedDay
     * returns without calling selectDay, so the same date is not reloaded.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == mondayLayout.getId()) {
            if (selectedDay == 1) return;
            selectDay(1);
        }

        if (v.getId() == tuesdayLayout.getId()) {
            if (selectedDay == 2) return;
            selectDay(2);
        }

        if (v.getId() == wednesdayLayout.getId()) {
            if (selectedDay == 3) return;
            selectDay(3);
        }

        if (v.getId() == thursdayLayout.getId()) {
            if (selectedDay == 4) return;
            selectDay(4);
        }

        if (v.getId() == fridayLayout.getId()) {
            if (selectedDay == 5) return;
            selectDay(5);
        }

        if (v.getId() == saturdayLayout.getId()) {
            if (selectedDay == 6) return;
            selectDay(6);
        }

        if (v.getId() == sundayLayout.getId()) {
            if (selectedDay == 7) return;
            selectDay(7);
        }

        if (v.getId() == selectLayout.getId()) {
            // The picker opens on the date held in calendar and hands the chosen date to
            // dateSetListener, the CalendarDateListener built around this view in initViews.
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getContext(),
                    dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            java.util.Date now = Calendar.getInstance().getTime();
            // The minimum is the real current time, not the shifted time used for the strip, so
            // dates before now cannot be picked.
            datePickerDialog.getDatePicker().setMinDate(now.getTime());
            datePickerDialog.show();
        }
    }

    /**
     * inputWeek is parsed by Joda's LocalDate, so it must be a date string Joda accepts, such as
     * yyyy-MM-dd. The strip then shows the Monday-to-Sunday week containing that date, and its day
     * of week becomes selectedDay.
     */
    public void setWeek(String inputWeek) {
        weekModel = new LocalDate(inputWeek);

        mondayText.setText(String.valueOf(weekModel.withDayOfWeek(1).getDayOfMonth()));
        tuesdayText.setText(String.valueOf(weekModel.withDayOfWeek(2).getDayOfMonth()));
        wednesdayText.setText(String.valueOf(weekModel.withDayOfWeek(3).getDayOfMonth()));
        thursdayText.setText(String.valueOf(weekModel.withDayOfWeek(4).getDayOfMonth()));
        fridayText.setText(String.valueOf(weekModel.withDayOfWeek(5).getDayOfMonth()));
        saturdayText.setText(String.valueOf(weekModel.withDayOfWeek(6).getDayOfMonth()));
        sundayText.setText(String.valueOf(weekModel.withDayOfWeek(7).getDayOfMonth()));
        // Unlike selectDay and initViews, this label uses Joda's month text in the JVM default
        // locale rather than PartyApplication.getLocale.
        selectedMonthText.setText(weekModel.monthOfYear().getAsText().toUpperCase().substring(0, 3));

        selectedDay = weekModel.getDayOfWeek();
        // Only the week-of-weekyear numbers are compared with the shifted construction time. When
        // they match, past days are greyed again; otherwise every day is coloured orange and all
        // seven can be selected.
        if (weekModel.getWeekOfWeekyear() == weekInfo.getWeekOfWeekyear()) {
            currentWeek = true;
            markFutureDays();
        } else {
            currentWeek = false;
            HttpRequestFactory.setTextColor(this, R.color.orangeParty, mondayText);
            HttpRequestFactory.setTextColor(this, R.color.orangeParty, tuesdayText);
            HttpRequestFactory.setTextColor(this, R.color.orangeParty, wednesdayText);
            HttpRequestFactory.setTextColor(this, R.color.orangeParty, thursdayText);
            HttpRequestFactory.setTextColor(this, R.color.orangeParty, fridayText);
            HttpRequestFactory.setTextColor(this, R.color.orangeParty, saturdayText);
            HttpRequestFactory.setTextColor(this, R.color.orangeParty, sundayText);
        }
        // Runs the full selection, so with a listener set the events screen is filtered to the
        // requested day at once.
        selectDay(selectedDay);
    }

    public CalendarView(Context context) {
        super(context);
        initViews();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Greys each day whose number is below maxDay, which are the days already past in the shifted
     * current week. For example, with maxDay 3 (Wednesday), Monday and Tuesday turn grey. maxDay
     * is at most 7, so Sunday is never greyed, and days at or after maxDay keep the colour they
     * already have.
     */
    public final void markFutureDays() {
        if (1 < maxDay) {
            HttpRequestFactory.setTextColor(this, R.color.colorBottomMenuOff, mondayText);
        }
        if (2 < maxDay) {
            HttpRequestFactory.setTextColor(this, R.color.colorBottomMenuOff, tuesdayText);
        }
        if (3 < maxDay) {
            HttpRequestFactory.setTextColor(this, R.color.colorBottomMenuOff, wednesdayText);
        }
        if (4 < maxDay) {
            HttpRequestFactory.setTextColor(this, R.color.colorBottomMenuOff, thursdayText);
        }
        if (5 < maxDay) {
            HttpRequestFactory.setTextColor(this, R.color.colorBottomMenuOff, fridayText);
        }
        if (6 < maxDay) {
            HttpRequestFactory.setTextColor(this, R.color.colorBottomMenuOff, saturdayText);
        }
        if (7 < maxDay) {
            HttpRequestFactory.setTextColor(this, R.color.colorBottomMenuOff, sundayText);
        }
    }

    /**
     * Called from both constructors; every view must be found and wired before selectDay and
     * markFutureDays run at the end.
     */
    public final void initViews() {
        View v = View.inflate(getContext(), R.layout.view_calendar, this);

        mondayLayout = v.findViewById(R.id.ll_monday);
        tuesdayLayout = v.findViewById(R.id.ll_tuesday);
        wednesdayLayout = v.findViewById(R.id.ll_wednesday);
        thursdayLayout = v.findViewById(R.id.ll_thursday);
        fridayLayout = v.findViewById(R.id.ll_friday);
        saturdayLayout = v.findViewById(R.id.ll_saturday);
        sundayLayout = v.findViewById(R.id.ll_sunday);
        selectLayout = v.findViewById(R.id.ll_select);

        mondaySelected = v.findViewById(R.id.iv_monday_selected);
        tuesdaySelected = v.findViewById(R.id.iv_tuesday_selected);
        wednesdaySelected = v.findViewById(R.id.iv_wednesday_selected);
        thursdaySelected = v.findViewById(R.id.iv_thursday_selected);
        fridaySelected = v.findViewById(R.id.iv_friday_selected);
        saturdaySelected = v.findViewById(R.id.iv_saturday_selected);
        sundaySelected = v.findViewById(R.id.iv_sunday_selected);

        mondayText = v.findViewById(R.id.tv_monday);
        tuesdayText = v.findViewById(R.id.tv_tuesday);
        wednesdayText = v.findViewById(R.id.tv_wednesday);
        thursdayText = v.findViewById(R.id.tv_thursday);
        fridayText = v.findViewById(R.id.tv_friday);
        saturdayText = v.findViewById(R.id.tv_saturday);
        sundayText = v.findViewById(R.id.tv_sunday);

        selectedMonthText = v.findViewById(R.id.tv_select);

        mondayLayout.setOnClickListener(this);
        tuesdayLayout.setOnClickListener(this);
        wednesdayLayout.setOnClickListener(this);
        thursdayLayout.setOnClickListener(this);
        fridayLayout.setOnClickListener(this);
        saturdayLayout.setOnClickListener(this);
        sundayLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);

        calendar = Calendar.getInstance();
        dateSetListener = new CalendarDateListener(this);

        Calendar cal = Calendar.getInstance();
        // Shifting back eight hours keeps the previous day as today until 08:00. At 03:00 on a
        // Tuesday the shifted time is 19:00 Monday, so the strip shows Monday's week and maxDay is
        // 1.
        cal.add(Calendar.HOUR_OF_DAY, -8);
        LocalDate wm = new LocalDate(cal.getTime());

        mondayText.setText(String.valueOf(wm.withDayOfWeek(1).getDayOfMonth()));
        tuesdayText.setText(String.valueOf(wm.withDayOfWeek(2).getDayOfMonth()));
        wednesdayText.setText(String.valueOf(wm.withDayOfWeek(3).getDayOfMonth()));
        thursdayText.setText(String.valueOf(wm.withDayOfWeek(4).getDayOfMonth()));
        fridayText.setText(String.valueOf(wm.withDayOfWeek(5).getDayOfMonth()));
        saturdayText.setText(String.valueOf(wm.withDayOfWeek(6).getDayOfMonth()));
        sundayText.setText(String.valueOf(wm.withDayOfWeek(7).getDayOfMonth()));

        SimpleDateFormat fmtOut = new SimpleDateFormat("MMM", PartyApplication.getLocale());
        // The month label uses the same shifted time as the day numbers.
        Date date = cal.getTime();
        selectedMonthText.setText(fmtOut.format(date).toUpperCase().substring(0, 3));

        // weekInfo and maxDay both come from the shifted time, so the current-week test in setWeek
        // and the greying use the same today.
        weekInfo = new DateTime(cal.getTime());
        maxDay = weekInfo.getDayOfWeek();

        selectedDay = maxDay;
        // The listener is still null during construction, so this only places the marker on today
        // and reloads nothing.
        selectDay(selectedDay);
        markFutureDays();
    }

    /**
     * Setting a listener triggers no reload; the next selectDay does, whether it comes from a tap
     * or from setWeek.
     */
    public void setListener(DaySelectionListener listener) {
        this.listener = listener;
    }
}
