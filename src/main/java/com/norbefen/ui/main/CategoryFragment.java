/*
 * Shows top-level categories in a left list and the selected one's subcategories in a right grid.
 * initViews builds the toolbar and both adapters over two list fields. initData fetches the
 * category tree, refills the left list and selects the first entry; its callback uses the
 * adapters, so initViews must have run. Selection lives in each category's isSelected flag plus
 * the copied subcategory list.
 */
package com.norbefen.ui.main;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseLazyFragment;
import com.norbefen.model.result.NewCateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 分类页面,左侧一级分类,右侧选中一级分类的子分类
 */

public class CategoryFragment extends BaseLazyFragment {

    @BindView(R.id.lv_category_first)
    ListView mLvCategoryFirst;//一级分类列表
    @BindView(R.id.gv_category_subs)
    GridView mGvCategorySubs;//选中一级分类的子分类

    /**
     * Both adapters keep these exact list objects, so the lists are cleared and refilled in place;
     * assigning new lists would leave the adapters showing old rows.
     */
    private List<NewCateModel.NewCategory> categories = new ArrayList<>();//一级分类
    private List<NewCateModel.NewCategory> subs = new ArrayList<>();//选中一级分类的子分类
    private BaseAdapter firstAdapter;
    private BaseAdapter subAdapter;

    public CategoryFragment() {
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.main_fragment_category);
        //1.顶部菜单栏,右侧进入搜索
        getToolbar().setCenterTitle(getString(R.string.tab_category_title))
                .setRightTitle(getString(R.string.tab_category_search))
                .setRightClickListener(view -> openPage("search?keyword="));
        //2.一级分类和子分类
        firstAdapter = new CategoryAdapter(categories, R.layout.item_category_first);
        subAdapter = new CategoryAdapter(subs, R.layout.item_category_sub);
        mLvCategoryFirst.setAdapter(firstAdapter);
        mGvCategorySubs.setAdapter(subAdapter);
        mLvCategoryFirst.setOnItemClickListener(this::onFirstClick);
        // The grid position indexes subs directly, which is the same list the grid adapter draws.
        mGvCategorySubs.setOnItemClickListener((parent, view, position, id) -> openCategory(subs.get(position)));
    }

    @Override
    public void initData() {
        request(apiService.categoryTree(), new BeanObserver<NewCateModel>() {
            @Override
            public void onSuccess(String message, NewCateModel bean) {
                // Clearing before adding keeps a repeat load from duplicating entries; a null data
                // field leaves the list empty.
                categories.clear();
                if (bean.data != null) {
                    categories.addAll(bean.data);
                }
                firstAdapter.notifyDataSetChanged();
                // selectCategory reads categories.get(position), so an empty result skips it
                // instead of throwing.
                if (!categories.isEmpty()) {
                    selectCategory(0);
                }
            }

            @Override
            public void onFailure(String code, String message, String body) {
                // A failure without a message shows nothing, and the current lists stay as they
                // were.
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 一级分类的点击:有子分类的选中它,没有的直接打开商品列表
     */
    private void onFirstClick(AdapterView<?> parent, View view, int position, long id) {
        NewCateModel.NewCategory category = categories.get(position);
        // Example: a category whose subs is null or empty opens its products directly, while one
        // with three children becomes selected and fills the grid with those three.
        if (category.subs == null || category.subs.isEmpty()) {
            openCategory(category);
        } else {
            selectCategory(position);
        }
    }

    /**
     * 选中一级分类,右侧显示它的子分类
     */
    private void selectCategory(int position) {
        // Exactly one flag ends true, so the left list highlights only the chosen row.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).isSelected = i == position;
        }
        // subs is refilled with the chosen category's children; a null child list leaves the grid
        // empty.
        subs.clear();
        if (categories.get(position).subs != null) {
            subs.addAll(categories.get(position).subs);
        }
        firstAdapter.notifyDataSetChanged();
        subAdapter.notifyDataSetChanged();
    }

    /**
     * 打开分类的商品列表
     */
    private void openCategory(NewCateModel.NewCategory category) {
        // Example: cid 12 and name "Hot Deals" give products?categoryId=12&titleName=Hot%20Deals;
        // encoding keeps spaces or ampersands in the name from breaking the query.
        openPage("products?categoryId=" + category.cid + "&titleName=" + Uri.encode(category.name));
    }

    /**
     * 一级分类和子分类共用的适配器,按条目布局区分
     */
    private class CategoryAdapter extends BaseAdapter {
        private final List<NewCateModel.NewCategory> list;
        private final int layoutId;

        CategoryAdapter(List<NewCateModel.NewCategory> list, int layoutId) {
            this.list = list;
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return list.get(position).cid;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, and every visible field is set below because a reused row still
            // holds the previous entry's text and image.
            if (convertView == null) {
                convertView = View.inflate(activity, layoutId, null);
            }
            NewCateModel.NewCategory category = list.get(position);
            // The layout id tells the two adapters apart: the left list styles the selection, and
            // the grid shows a name and an icon.
            if (layoutId == R.layout.item_category_first) {
                TextView name = (TextView) convertView.findViewById(R.id.tv_category_name);
                name.setText(category.name);
                name.setTextColor(category.isSelected ? Color.parseColor("#e4393c") : Color.parseColor("#333333"));
                name.setBackgroundColor(category.isSelected ? Color.WHITE : Color.TRANSPARENT);
            } else {
                ((TextView) convertView.findViewById(R.id.tv_category_sub_name)).setText(category.name);
                ImageView icon = (ImageView) convertView.findViewById(R.id.iv_category_icon);
                // With no icon, the pending Glide load is cleared and the image emptied, so a
                // recycled cell does not show another category's icon.
                if (TextUtils.isEmpty(category.icon)) {
                    Glide.clear(icon);
                    icon.setImageDrawable(null);
                } else {
                    Glide.with(activity).load(category.icon).into(icon);
                }
            }
            return convertView;
        }
    }
}
