/*
 * Binds one tracking record (station text and time) into a timeline row. The first row is marked
 * selected so its text and progress marker can be styled as the latest entry, and the last row
 * hides the connecting line below it.
 */
package com.norbefen.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norbefen.R;
import com.norbefen.model.result.EBusinessModel;

/**
 * 物流跟踪的一条记录: 最新的一条(第一条)高亮, 最后一条不画下方的时间线
 */
public class ExpressItemViewHolder extends BaseViewHolder<EBusinessModel.TracesBean> {
    private TextView mTvStation;
    private TextView mTvTime;
    private View mViewTag;
    private View mViewBottomLine;

    public ExpressItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_express);
        mTvStation = $(R.id.tv_express_station);
        mTvTime = $(R.id.tv_express_time);
        mViewTag = $(R.id.iv_progress_tag);
        mViewBottomLine = $(R.id.ll_bottom_line);
    }

    @Override
    public void setData(EBusinessModel.TracesBean data, int position) {
        mTvStation.setText(data.AcceptStation);
        mTvTime.setText(data.AcceptTime);
        // Set to false for every other position as well, because recycled rows would otherwise
        // keep the highlight.
        mTvStation.setSelected(position == 0);
        mViewTag.setSelected(position == 0);
        // INVISIBLE rather than GONE keeps the row's height, so the last entry lines up with the
        // rest.
        mViewBottomLine.setVisibility(isLastItem() ? View.INVISIBLE : View.VISIBLE);
    }
}
