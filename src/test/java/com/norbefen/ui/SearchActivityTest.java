/*
 * Tests the search screen's keyword submission and its recent-search history. @Before empties the
 * stored history, opens the search screen with an empty keyword and waits for five hot tags to
 * load; the second test taps the fifth of them. type submits a keyword with the keyboard's send
 * action and returns the intent that was started. recent pauses and resumes the same controller so
 * the screen lists its history again, then reads what the list shows. The second test traces the
 * ordering: a keyword used again moves to the front instead of being added twice, while "每日 坚果",
 * with its space, stays separate from "坚果".
 */
package com.norbefen.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.model.result.NewCategoryProductsModel;
import com.norbefen.widget.SearchHistory;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.norbefen.ui.GoodsDetailActivityTest.find;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends ShopTest {

    /**
     * The controller is kept so that recent can pause and resume the live activity instead of
     * building a new one.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        SearchHistory.clearHistory();
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "search?keyword=");
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        search = controller.get();
        TagContainerLayout hot = (TagContainerLayout) search.findViewById(R.id.tag_container);
        // The hot tags arrive asynchronously, and the test taps index 4, so all five tags must be
        // present first.
        await(() -> hot.getChildCount() == 5);
    }

    /** Types the keyword and presses the keyboard's send key; returns the product list it opens. */
    private Intent type(String keyword) {
        EditText input = (EditText) search.findViewById(R.id.et_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Returns null if the keyword started nothing.
        return shadowOf(search).getNextStartedActivity();
    }

    /** The recent keywords as the screen lists them after coming back to it. */
    private List<?> recent() {
        // The history is read again only when the screen comes back, so pause and resume make it
        // reload; the idle lets the posted update run.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) search.findViewById(R.id.er_search_list)).getAdapter()).getAllData();
    }

    @Test
    public void aKeywordOpensTheProductsTheServerFinds() throws Exception {
        Intent list = type("坚果");
        assertEquals(CateListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("坚果", list.getStringExtra("keyword"));
        CateListActivity products = Robolectric.buildActivity(CateListActivity.class, list).setup().get();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) products.findViewById(R.id.er_list)).getAdapter();
        // The product list loads from the server, so the test waits for its single result before
        // reading it.
        await(() -> adapter.getCount() == 1);
        assertEquals("每日坚果礼盒", ((NewCategoryProductsModel.NewProductsModel) adapter.getItem(0)).ProductName);
        assertEquals(Arrays.asList("坚果"), recent());
    }

    @Test
    public void historyListsNewestFirstOnceEachAndIsCleared() throws Exception {
        tap(((TagContainerLayout) search.findViewById(R.id.tag_container)).getChildAt(4));
        assertEquals("蜂蜜", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
        type("芒果干");
        type("坚果");
        // Trace: 蜂蜜 comes from the tag, then 芒果干, then 坚果, and the newest entry is listed first.
        assertEquals(Arrays.asList("坚果", "芒果干", "蜂蜜"), recent());

        type("蜂蜜");
        // Searching 蜂蜜 again moves it to the front, and the list keeps three entries.
        assertEquals(Arrays.asList("蜂蜜", "坚果", "芒果干"), recent());

        EasyRecyclerView list = (EasyRecyclerView) search.findViewById(R.id.er_search_list);
        // Row 2 is 芒果干; tapping a history row searches it and moves it to the front.
        tap(list.getRecyclerView().getChildAt(2));
        assertEquals("芒果干", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
        assertEquals(Arrays.asList("芒果干", "蜂蜜", "坚果"), recent());

        type("每日 坚果");
        type("坚果");
        assertEquals(Arrays.asList("坚果", "每日 坚果", "芒果干", "蜂蜜"), recent());

        tap(search.findViewById(R.id.ll_recent_search_delete_all));
        // Clearing needs the confirmation dialog's 确认 button; after that the list is empty and the
        // whole recent section is hidden.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertTrue(recent().isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.ll_recent_search_all).getVisibility());
    }
}
