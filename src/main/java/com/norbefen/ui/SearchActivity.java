/*
 * Search page with a text box in the toolbar, a list of recent keywords and a tag cloud of
 * recommended keywords from the backend. Entering text, tapping a tag or tapping a recent entry
 * all go through search, which records the keyword in SearchHistory and opens the products route.
 * The recent list is rebuilt from SearchHistory on every onResume, so keywords added during a
 * search appear when the user returns. The keyboard is opened on resume and closed on pause.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.result.SearchRecommendModel;
import com.norbefen.prestener.SearchRecentItemViewHolder;
import com.norbefen.widget.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ui.DialogHelper;
import utils.KeyBoardUtils;

@Router("search")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.er_search_list)
    EasyRecyclerView mErSearchList;
    @BindView(R.id.tag_container)
    TagContainerLayout mTagContainer;
    @BindView(R.id.ll_recent_search_all)
    LinearLayout mLlRecentSearchAll;
    @BindView(R.id.ll_people_search_all)
    LinearLayout mLlPeopleSearchAll;
    @BindView(R.id.ll_recent_search_delete_all)
LinearLayout mLlRecentSearchDeleteAll;
    private EditText searchInput;
    private RecyclerArrayAdapter<String> searchAdapter;

    /**
     * Returns an empty list for null or empty input, so setTags always receives a list.
     */
    private ArrayList<String> toNames(List<SearchRecommendModel.SearchRecommend> recommends) {
        ArrayList<String> names = new ArrayList<>();
        if (recommends == null || recommends.size() == 0) {
            return names;
        }
        for (SearchRecommendModel.SearchRecommend recommend : recommends) {
            names.add(recommend.Name);
        }
        return names;
    }

    private void onCancelClick(View v) {
        KeyBoardUtils.closeKeyboard(activityInstance, searchInput);
        finish();
    }

    /**
     * Stores the keyword as typed but removes every space from the routed keyword. Example: "red
     * shoe" is saved as "red shoe" and sent as "redshoe" with categoryId 0.
     */
    private void search(String text) {
        SearchHistory.addKeyword(text);
        HashMap<String, String> pathParams = new HashMap<String, String>();
        pathParams.put("categoryId", String.valueOf(0));
        pathParams.put("keyword", text.replace(" ", ""));
        openPage("products", pathParams);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the IME send action or an Enter key-down event. Returning true consumes
        // the event, so the field does not handle it further.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            search(v.getText().toString());
            return true;
        }
        return false;
    }

    private void onRecentItemClick(int position) {

        // The entry is removed from history before search adds it again. The adapter item must
        // also be read before remove changes the positions.
        SearchHistory.removeKeywords(searchAdapter.getItem(position));

        search(searchAdapter.getItem(position));
        // The list is updated here directly; the full rebuild from history happens only in
        // onResume.
        searchAdapter.remove(position);
    }

    private void initSearchInput() {
        View inputView = View.inflate(this, R.layout.view_search_input, null);
        searchInput = (EditText) inputView.findViewById(R.id.et_input);
        // Puts the custom input view in the toolbar centre, with a "取消" button on the right that
        // closes the keyboard and the page.
        getToolbar().setRightTitle("取消").setRightClickListener(v -> this.onCancelClick(v)).setCenterView(inputView);
        searchInput.setOnEditorActionListener((v, actionId, event) -> this.onEditorAction(v, actionId, event));
    }

    private void initRecentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the list size itself inside its parent layout.
        linearLayoutManager.setAutoMeasureEnabled(true);
        mErSearchList.setLayoutManager(linearLayoutManager);
        searchAdapter = new RecyclerArrayAdapter<String>(activityInstance) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SearchRecentItemViewHolder(parent);
            }
        };
        searchAdapter.setOnItemClickListener(position -> this.onRecentItemClick(position));
        mErSearchList.setAdapter(searchAdapter);
    }

    /**
     * A failed request leaves the recommended panel in whatever state it was in.
     */
    private void loadHotSearch() {
        request(apiService.goodsSearchRecommends(), new BeanObserver<SearchRecommendModel>() {
            @Override
            public void onSuccess(String code, SearchRecommendModel data) {
                        List<SearchRecommendModel.SearchRecommend> list = data.data;
                // The panel is only ever made visible here. An empty or null list leaves it as the
                // layout set it.
                if (list!=null && list.size() != 0) {
                    mLlPeopleSearchAll.setVisibility(View.VISIBLE);
                }
                        mTagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
                            @Override
                            public void onTagCrossClick(int position) {
                                // Reads the captured list by position. That works because the tags
                                // are set from the same list in the same order.
                                search(list.get(position).Name);
                            }

                            @Override
                            public void onTagClick(int position, String text) {
                                Logger.d("点击了tag:" + text);
                                search(text);
                            }

                            @Override
                            public void onTagLongClick(int position, String text) {
                            }
                        });
// Old tags are cleared before the new names are set.
mTagContainer.removeAllTags();
                mTagContainer.setTags(toNames(list));
                    }

            @Override
            public void onFailure(String code, String msg, String data) {
            }
        });
    }

    private void showRecentKeywords() {
        List<String> loadedKeywords = SearchHistory.getKeywords("");
        Logger.d("本地的搜索数据:" + loadedKeywords);
        // Reverses the stored order before display. The adapter is cleared first, so repeated
        // resumes do not duplicate entries.
        Collections.reverse(loadedKeywords);
        searchAdapter.clear();
        searchAdapter.addAll(loadedKeywords);
        // The recent section is hidden when history is empty.
        mLlRecentSearchAll.setVisibility(searchAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        initSearchInput();
        initRecentList();
        loadHotSearch();
    }


    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeyboard(activityInstance, searchInput);
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtils.openKeyboard(activityInstance, searchInput);
        // Rebuilding here picks up keywords added by searches made before the page was left.
        showRecentKeywords();
    }

    @OnClick(R.id.ll_recent_search_delete_all)
    public void onClick() {
        showMessageDialog("提示", "确认清空所有搜索历史记录?", "取消", "确认", new DialogHelper.OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                // Runs only on the right-hand "确认" button. It clears both the stored history and
                // the shown list, then hides the section.
                SearchHistory.clearHistory();
                searchAdapter.clear();
                mLlRecentSearchAll.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
    }
}
