/*
 * Stand-in for the app's fork of Android-PickerView's TimePickerView (com.bigkoo.pickerview.TimePickerView),
 * which no registry serves: a date picker whose listener gets the picked date as text "yyyy-MM-dd" (the fork
 * hands a String). Shown, it holds an android DatePicker tagged DATE_TAG, set to the date of setTime(Date);
 * "确定" (tag BasePickerView.CONFIRM_TAG) picks the date shown: the picker closes and the listener gets it.
 * A test sets the date with datePicker.updateDate(y, m, d) and clicks "确定". Only Type.YEAR_MONTH_DAY is used.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    public static final String DATE_TAG = "pickerview:date";

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String date);
    }

    private final Type type;
    private final Calendar time = Calendar.getInstance();
    private OnTimeSelectListener listener;
    private DatePicker datePicker;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
    }

    public void setTime(Date date) {
        time.setTime(date != null ? date : new Date());
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        datePicker = new DatePicker(context);
        datePicker.setTag(DATE_TAG);
        datePicker.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        return datePicker;
    }

    @Override
    protected void onConfirm() {
        time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dismiss();
        if (listener != null) {
            listener.onTimeSelect(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time.getTime()));
        }
    }
}
