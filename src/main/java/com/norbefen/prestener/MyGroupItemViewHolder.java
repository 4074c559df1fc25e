/*
 * Displays one member of a group list as an item_my_group row, showing only the member's UserName
 * in a single text view that is bound at construction and refreshed on each setData.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.model.result.MyGroupModel;

public class MyGroupItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MyGroupModel.MyGroupItem.MyGroup> {

    @BindView(R.id.tv_my_group_phone)
    TextView mTvMyGroupPhone;

    public MyGroupItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_group);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MyGroupModel.MyGroupItem.MyGroup data, int position) {
        mTvMyGroupPhone.setText(data.UserName);
    }
}
