/*
 * Checks the browsing-history screen, which is filled from the product ids that viewing a product
 * records in IdsPrefs. The test clears the ids and opens products 101 and 103, destroying each
 * one, before it routes to the list. shown reads product names from the shared adapter field. The
 * list puts the newest first; opening an entry moves it to the front, and deleting an entry or
 * clearing the list also changes the stored ids.
 */
package com.norbefen.ui;

import android.content.Intent;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.model.result.TravelListModel;
import com.norbefen.widget.IdsPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norbefen.ui.GoodsDetailActivityTest.find;
import static com.norbefen.ui.GoodsDetailActivityTest.openProduct;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class TravelListActivityTest extends ShopTest {

    /**
     * Assigned once the list screen is set up; shown reads from it, so it is valid only after
     * that.
     */
    private RecyclerArrayAdapter<?> adapter;

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getAllData()) {
            names.add(((TravelListModel.TravelListItem) item).ProductName);
        }
        return names;
    }

    @Test
    public void viewedProductsAreListedNewestFirstAndCanBeDeleted() throws Exception {
        IdsPrefs.clearIds();
        // 101 is viewed before 103, so 103 must come first in the list.
        openProduct("101").destroy();
        openProduct("103").destroy();

        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "user/travel");
        TravelListActivity travel = Robolectric.buildActivity(TravelListActivity.class, intent).setup().get();
        EasyRecyclerView list = (EasyRecyclerView) travel.findViewById(R.id.er_collection_list);
        adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        await(() -> adapter.getCount() == 2);
        // The first name here belongs to 103 and the second to 101, as the tap below confirms.
        assertEquals(Arrays.asList("每日坚果礼盒", "有机山茶油"), shown());

        tap(list.getRecyclerView().getChildAt(1));
        assertEquals("101", shadowOf(travel).getNextStartedActivity().getStringExtra("id"));
        // Opening 101 made it the most recent view, so the order flips.
        assertEquals(Arrays.asList("有机山茶油", "每日坚果礼盒"), shown());

        tap(list.getRecyclerView().getChildAt(1).findViewById(R.id.tv_delete));
        assertEquals(Arrays.asList("有机山茶油"), shown());
        // After 103 is deleted, only 101 is left in the stored ids.
        assertEquals("101", IdsPrefs.getIds(""));

        // The 清空 text itself is not the click target; its parent view is.
        tap((View) find(travel.getWindow().getDecorView(), "清空").getParent());
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(0, adapter.getCount());
        assertEquals("", IdsPrefs.getIds(""));
        // Once cleared, the screen shows its empty-state message.
        assertNotNull(find(travel.getWindow().getDecorView(), "您还没有浏览过商品"));
    }
}
