/*
 * Renders one SKU attribute as a title plus a flow of value chips, one TextView per value, and
 * handles single selection within that attribute. setData rebuilds the chips from the bean and
 * keeps the value list. A chip click goes through onValueClicked into updateSelection, which flips
 * the flags on the shared value beans and the chip views' selected state. It then reports the
 * result through the optional listener, tagged with the adapter position.
 */
package com.norbefen.prestener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norbefen.R;
import com.norbefen.model.result.GoodsDetailModel;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SkuPopViewHolder extends BaseViewHolder<GoodsDetailModel.GoodsDetail.SkuItemBean> {
    private final TextView titleText;
    private SkuPopViewHolder.OnSkuSelectedListener selectedListener;
    private final FlowLayout valueContainer;
    /**
     * Set in setData and read on click. Index i in this list must match child i of valueContainer,
     * which holds because setData adds exactly one chip per value, in list order, after clearing
     * the container.
     */
    private List<GoodsDetailModel.GoodsDetail.SkuItemBean.AttributeValueBean> attributeValues;

    public SkuPopViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_detail_sku_pop_item);
        titleText = $(R.id.tv_pop_sku_title);
        valueContainer = $(R.id.fl_pop_sku_container);
    }

    public void setOnSelectedChangeListener(SkuPopViewHolder.OnSkuSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    private void onValueClicked(int position, View view) {
        updateSelection(valueContainer, view, position);
    }

    private void updateSelection(FlowLayout flowLayout, View view, int position) {
        // Stays 0 unless the clicked view is found among the children. The listener is then told
        // about value 0.
        int selectedIndex = 0;
        for (int i = 0; i < attributeValues.size(); i++) {
            GoodsDetailModel.GoodsDetail.SkuItemBean.AttributeValueBean valueBean = attributeValues.get(i);
            View child = flowLayout.getChildAt(i);
            if (view != child) {
                //如果点击的不是当前，则当前变为不选择的状态
                valueBean.isSelected = false;
            } else {
                //如果是当前点击的，需要保存当前选择的条目，并设置当前选择的状态
                selectedIndex = i;
                // The clicked value is toggled rather than set, so clicking a selected chip
                // deselects it and leaves nothing selected in this attribute. Every other value is
                // cleared, which keeps at most one selected.
                valueBean.isSelected = !valueBean.isSelected;
            }
            flowLayout.getChildAt(i).setSelected(valueBean.isSelected);
        }
        if (selectedListener != null) {
            GoodsDetailModel.GoodsDetail.SkuItemBean.AttributeValueBean valueBean = attributeValues.get(selectedIndex);
            //找到被选中的值
            String selectedString = "";
            // The text is quoted only when the value ended up selected. Example: values A, B, C
            // with B selected; clicking C clears B, selects C, and sends "\"C\"" for index 2.
            // Clicking C again sends "".
            if (valueBean.isSelected) {
                selectedString = "\"" + ((TextView) flowLayout.getChildAt(selectedIndex)).getText() + "\"";
            }
            // The adapter position is passed as the listener's type argument, so the receiver can
            // tell which attribute row changed.
            selectedListener.onSelectedChange(position, selectedString, valueBean);
        }
    }

    @Override
    public void setData(GoodsDetailModel.GoodsDetail.SkuItemBean data, final int position) {
        titleText.setText(data.AttributeName);
        attributeValues = data.AttributeValue;
        //在绘制新的之前，需要清空子条目
        valueContainer.removeAllViews();
        //将每个属性内容的名称添加到容器中
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.AttributeValue.size(); i++) {
            GoodsDetailModel.GoodsDetail.SkuItemBean.AttributeValueBean valueBean = data.AttributeValue.get(i);
            // Each value bean is stamped with its parent's AttributeId, so the bean passed to the
            // listener carries which attribute it belongs to.
            valueBean.AttributeId = data.AttributeId;
            TextView textView = (TextView) inflater.inflate(R.layout.view_pop_sku_value, valueContainer, false);
            // Values with isValid false get no click listener, so they can never start a selection
            // change. Enabled follows isClickAble and activated follows isValid, letting the chip
            // layout style the two states separately.
            if (valueBean.isValid) {
                //有效的值才响应点击
                textView.setOnClickListener(v -> onValueClicked(position, v));
            }
            textView.setText(valueBean.Value);
            //设置是否可点击和是否有效的状态
            textView.setEnabled(valueBean.isClickAble);
            textView.setActivated(valueBean.isValid);
            //设置是否选择
            textView.setSelected(valueBean.isSelected);
            valueContainer.addView(textView);
        }
    }

    /**
     * The first argument is the row position of the attribute. selectedString is the quoted chip
     * text, or empty when the click deselected.
     */
    public interface OnSkuSelectedListener {
        void onSelectedChange(int type, String selectedString, GoodsDetailModel.GoodsDetail.SkuItemBean.AttributeValueBean valueBean);
    }
}
