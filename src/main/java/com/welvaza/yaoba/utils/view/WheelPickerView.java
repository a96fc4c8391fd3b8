/*
 * A date or date-and-time picker built in code: a button bar sits above five NumberPicker wheels,
 * and the picked time lives in the Calendar current, clamped between the Calendars start and end.
 * setDateRange must run first. It fixes the minute step, shows or hides the hour and minute
 * wheels, builds the minute labels, sets the range and selects the first time. Every later change,
 * from a wheel, setTime or reset, goes through select. select zeroes the seconds, snaps minutes to
 * the step when the time wheels show, clamps to the range and then has updateWheels rebuild the
 * bounds of all five wheels.
 */
package com.welvaza.yaoba.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.welvaza.yaoba.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels for a date (year, month, day) and, in {@link #MODE_DATE_TIME}, a time (hour, minute in
 * steps) between a start and an end, with cancel and confirm. Confirm reports the picked time in
 * millis; in {@link #MODE_DATE} the hidden hour and minute stay those of the time last set.
 */
public class WheelPickerView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public static final int MODE_DATE = 0;
    public static final int MODE_DATE_TIME = 1;

    /**
     * parse uses it for every time string this view accepts; a string in any other pattern falls
     * back to the caller's default.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar current = Calendar.getInstance();
    /**
     * The time setDateRange selected, after clamping and snapping; reset returns to it.
     */
    private long initialMillis;
    /**
     * Minutes per step on the minute wheel: wheel value i stands for i * minuteStep minutes.
     */
    private int minuteStep = 1;
    /**
     * Two-digit labels for each step within an hour, for example 00, 15, 30 and 45 for a step of
     * 15.
     */
    private String[] minuteLabels;
    private DateSelectListener listener;

    public WheelPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.addView(createButton(R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }));
        // A zero-width spacer with weight 1 pushes confirm to the far end of the bar.
        bar.addView(new View(context), new LayoutParams(0, 1, 1));
        bar.addView(createButton(R.string.confirm, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports current as select last left it, which is within the range once
                    // setDateRange has run.
                    listener.onDateSelected(current.getTimeInMillis());
                }
            }
        }));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = addPicker(wheels);
        monthPicker = addPicker(wheels);
        dayPicker = addPicker(wheels);
        hourPicker = addPicker(wheels);
        minutePicker = addPicker(wheels);
        addView(wheels, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Button createButton(int textRes, OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(textRes);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(onClick);
        return button;
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeps the wheel's inner edit field from taking focus, so the soft keyboard does not open
        // and values change only by scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Each wheel reports to onValueChange, which rebuilds the time from all the wheels at
        // once.
        picker.setOnValueChangedListener(this);
        parent.addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Times are "yyyy-MM-dd HH:mm". With the time shown, the start is rounded up and the end down
     * to whole minute steps.
     */
    public void setDateRange(String startTime, String endTime, String selectedTime, int minuteStep, int mode) {
        // A step of zero or less becomes 1, which also keeps the later % and / by minuteStep from
        // dividing by zero.
        this.minuteStep = minuteStep > 0 ? minuteStep : 1;
        boolean showTime = mode == MODE_DATE_TIME;
        hourPicker.setVisibility(showTime ? VISIBLE : GONE);
        minutePicker.setVisibility(showTime ? VISIBLE : GONE);
        // 59 / step + 1 counts the steps in an hour. A step of 15 gives 3 + 1 = 4 labels; a step
        // of 7 gives 8 + 1 = 9 labels, up to 56.
        minuteLabels = new String[59 / this.minuteStep + 1];
        for (int i = 0; i < minuteLabels.length; i++) {
            minuteLabels[i] = String.format(Locale.CHINA, "%02d", i * this.minuteStep);
        }
        // An unparsable or null start falls back to now; an unparsable end falls back to the
        // start.
        start.setTimeInMillis(parse(startTime, System.currentTimeMillis()));
        end.setTimeInMillis(parse(endTime, start.getTimeInMillis()));
        if (showTime) {
            // Rounds start up. For 10:07 with a step of 15 the remainder is 7, so 8 minutes are
            // added to give 10:15.
            int remainder = start.get(Calendar.MINUTE) % this.minuteStep;
            if (remainder != 0) {
                start.add(Calendar.MINUTE, this.minuteStep - remainder);
            }
            // Rounds end down. For 18:50 with a step of 15, 50 % 15 = 5 minutes are taken off to
            // give 18:45.
            end.add(Calendar.MINUTE, -(end.get(Calendar.MINUTE) % this.minuteStep));
        }
        // Rounding can invert a short range: 10:07 to 10:10 with a step of 15 becomes 10:15 to
        // 10:00. end is then set to start, so the range holds a single time.
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }
        // A missing or bad selected time selects the start.
        select(parse(selectedTime, start.getTimeInMillis()));
        // Captured after select, so it already reflects clamping and snapping.
        initialMillis = current.getTimeInMillis();
    }

    public void setWheelPickerClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /** Back to the time selected when the range was set. */
    public void reset() {
        select(initialMillis);
    }

    /** Moves the wheels to the given "yyyy-MM-dd HH:mm", kept within the range. */
    public void setTime(String time) {
        // A bad string keeps the current time, clamped again to the range.
        select(parse(time, current.getTimeInMillis()));
    }

    private long parse(String time, long fallback) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Cloning current keeps its seconds and, in date mode, the hidden hour and minute.
        Calendar picked = (Calendar) current.clone();
        // Day 1 is set before year and month so that an old day such as 31 cannot roll into the
        // next month before getActualMaximum measures the new month.
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, yearPicker.getValue());
        picked.set(Calendar.MONTH, monthPicker.getValue() - 1);
        // Clamps the day to the new month's length, so day 31 becomes 30 on a move to April.
        picked.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (hourPicker.getVisibility() == VISIBLE) {
            picked.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            // The wheel holds a step index, so value 3 with a step of 15 is minute 45.
            picked.set(Calendar.MINUTE, minutePicker.getValue() * minuteStep);
        }
        select(picked.getTimeInMillis());
    }

    private void select(long millis) {
        current.setTimeInMillis(millis);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        if (hourPicker.getVisibility() == VISIBLE) {
            // Snaps minutes down to the step; in date mode the hidden time keeps its own minutes.
            current.add(Calendar.MINUTE, -(current.get(Calendar.MINUTE) % minuteStep));
        }
        // Clamping comes after snapping. A time snapped below start lands on start, which
        // setDateRange already rounded to a step.
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        updateWheels();
    }

    /** Each wheel offers only the values that keep the time within the range. */
    private void updateWheels() {
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DAY_OF_MONTH);
        int hour = current.get(Calendar.HOUR_OF_DAY);
        int minute = current.get(Calendar.MINUTE);

        // atStart and atEnd stay true only while every larger unit so far equals start or end, and
        // only then is the next wheel narrowed.
        boolean atStart = year == start.get(Calendar.YEAR);
        boolean atEnd = year == end.get(Calendar.YEAR);
        setWheel(yearPicker, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year, null);

        // Calendar months count from 0, while the wheel shows 1 to 12.
        setWheel(monthPicker, atStart ? start.get(Calendar.MONTH) + 1 : 1,
                atEnd ? end.get(Calendar.MONTH) + 1 : 12, month + 1, null);
        atStart = atStart && month == start.get(Calendar.MONTH);
        atEnd = atEnd && month == end.get(Calendar.MONTH);

        // Away from the end month, the day wheel runs to the length of current's month.
        setWheel(dayPicker, atStart ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH), day, null);
        atStart = atStart && day == start.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && day == end.get(Calendar.DAY_OF_MONTH);

        setWheel(hourPicker, atStart ? start.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? end.get(Calendar.HOUR_OF_DAY) : 23, hour, null);
        atStart = atStart && hour == start.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && hour == end.get(Calendar.HOUR_OF_DAY);

        // Minute bounds are step indexes: a start minute of 15 with a step of 15 gives index 1,
        // and the labels shown are cut to match.
        setWheel(minutePicker, atStart ? start.get(Calendar.MINUTE) / minuteStep : 0,
                atEnd ? end.get(Calendar.MINUTE) / minuteStep : minuteLabels.length - 1, minute / minuteStep, minuteLabels);
    }

    private static void setWheel(NumberPicker picker, int min, int max, int value, String[] labels) {
        // Labels are cleared first and set again after the new bounds, so a labels array sized for
        // the old bounds is never paired with the new ones.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (labels != null) {
            // Copies labels min to max, so displayed label k stands for value min + k.
            picker.setDisplayedValues(Arrays.copyOfRange(labels, min, max + 1));
        }
        picker.setValue(value);
        // Without wrapping, scrolling past the last allowed value does not jump back to the first.
        picker.setWrapSelectorWheel(false);
    }

    public interface DateSelectListener {
        void onCancel();

        void onDateSelected(Long millis);
    }
}
