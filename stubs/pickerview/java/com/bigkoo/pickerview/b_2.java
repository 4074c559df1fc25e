/*
 * Stand-in for the app's fork of Android-PickerView's OptionsPickerView (obfuscated com.bigkoo.pickerview.b_2),
 * which no registry serves: a one-column picker. Shown (d()), it lists the options in a ListView tagged
 * OPTIONS_TAG; a click on an option picks it: the picker closes and the listener's onSingleOptionsSelect gets
 * that option. "确定" picks the selected option (a(int), or option 0). A test picks option i with
 * listView.performItemClick(null, i, i) on the ListView of the shown Dialog (ShadowDialog.getLatestDialog()).
 * a(ArrayList) = setPicker, a(boolean) = setCyclic (kept, no effect on a list), a(int) = setSelectOptions,
 * a(c) = the select listener. Also holds the fork's listener a_2 of the area picker (com.bigkoo.pickerview.a_2).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

public class b_2<T> extends BasePickerView {
    public static final String OPTIONS_TAG = "pickerview:options";

    /** The one-column select listener: gets the picked option itself. */
    public interface c {
        void onSingleOptionsSelect(Object option);
    }

    /** The area picker's select listener: province, city, county (the county may be an empty one). */
    public interface a_2<T> {
        void a(T province, T city, T area);
    }

    private ArrayList<T> options = new ArrayList<>();
    private int selected;
    private c listener;

    public b_2(Context context) {
        super(context);
    }

    /** setPicker */
    public void a(ArrayList<T> options) {
        this.options = options != null ? options : new ArrayList<T>();
    }

    /** setCyclic */
    public void a(boolean cyclic) {
        // a list has no wheel to loop
    }

    /** setSelectOptions */
    public void a(int option) {
        selected = option;
    }

    /** setOnoptionsSelectListener */
    public void a(c listener) {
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
