/*
 * Stand-in for the app's fork of Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.OptionsPickerView),
 * which no registry serves: a one-column picker. Shown, it lists the options in a ListView tagged OPTIONS_TAG;
 * a click on an option picks it: the picker closes and the listener's onSingleOptionsSelect gets that option.
 * "确定" picks the selected option (setSelectOptions, or option 0). A test picks option i with
 * listView.performItemClick(null, i, i) on the ListView of the shown Dialog (ShadowDialog.getLatestDialog()).
 * setCyclic is kept, with no effect on a list. Also holds the fork's OnOptionsSelectListener of the area picker
 * (AreaPickerView).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {
    public static final String OPTIONS_TAG = "pickerview:options";

    /** The one-column select listener: gets the picked option itself. */
    public interface OnSingleOptionsSelectListener {
        void onSingleOptionsSelect(Object option);
    }

    /** The area picker's select listener: province, city, county (the county may be an empty one). */
    public interface OnOptionsSelectListener<T> {
        void onOptionsSelect(T province, T city, T area);
    }

    private ArrayList<T> options = new ArrayList<>();
    private int selected;
    private OnSingleOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> options) {
        this.options = options != null ? options : new ArrayList<T>();
    }

    public void setCyclic(boolean cyclic) {
        // a list has no wheel to loop
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    public void setOnoptionsSelectListener(OnSingleOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        ListView list = new ListView(context);
        list.setTag(OPTIONS_TAG);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        if (selected >= 0 && selected < options.size()) {
            list.setSelection(selected);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                onConfirm();
            }
        });
        return list;
    }

    @Override
    protected void onConfirm() {
        dismiss();
        if (listener != null && selected >= 0 && selected < options.size()) {
            listener.onSingleOptionsSelect(options.get(selected));
        }
    }
}
