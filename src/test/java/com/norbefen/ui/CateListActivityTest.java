/*
 * Checks the product list screen in its two uses: browsing a category with its sort tabs, and a
 * keyword search that finds nothing. shown() reads product ids straight from the list adapter, in
 * adapter order, and awaitShown waits until that sequence equals the expected one. Both tests
 * assign the adapter field right after building the activity; the helpers need it set.
 */
package com.norbefen.ui;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.model.result.NewCategoryProductsModel;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norbefen.ui.GoodsDetailActivityTest.find;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CateListActivityTest extends ShopTest {

    /**
     * Assigned by each test before shown() or awaitShown is called; it is left as null until then.
     */
    private RecyclerArrayAdapter<?> adapter;

    /**
     * Reads every adapter item, including rows not laid out yet, and casts each one to
     * NewProductsModel, so any other item type would throw ClassCastException.
     */
    private List<Integer> shown() {
        List<Integer> ids = new ArrayList<>();
        for (Object product : adapter.getAllData()) {
            ids.add(((NewCategoryProductsModel.NewProductsModel) product).ProductId);
        }
        return ids;
    }

    private void awaitShown(Integer... ids) throws Exception {
        // List.equals compares order and length, so (101, 103, 104, 106) does not match (101, 103,
        // 106, 104).
        await(() -> shown().equals(Arrays.asList(ids)));
    }

    @Test
    public void aCategorySortsByPriceBothWaysAndBySales() throws Exception {
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "products?categoryId=1&titleName=食品饮料");
        CateListActivity list = Robolectric.buildActivity(CateListActivity.class, intent).setup().get();
        adapter = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) list.findViewById(R.id.er_list)).getAdapter();
        // The default order for categoryId=1, while the route's titleName fills the search box.
        awaitShown(101, 103, 104, 106);
        assertEquals("食品饮料", ((EditText) list.findViewById(R.id.et_input)).getText().toString());

        tap(list.findViewById(R.id.rl_price));
        // The first price tap gives 104, 106, 101, 103, and the second tap gives the exact
        // reverse, so the tab toggles the direction.
        awaitShown(104, 106, 101, 103);
        tap(list.findViewById(R.id.rl_price));
        awaitShown(103, 101, 106, 104);
        tap(list.findViewById(R.id.rl_sale_count));
        awaitShown(104, 101, 103, 106);

        // After the sales sort, row 0 is product 104, so the detail intent must carry "104" as its
        // string extra "id".
        tap(((EasyRecyclerView) list.findViewById(R.id.er_list)).getRecyclerView().getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("id"));
    }

    @Test
    public void aSearchWithoutResultsOffersTheHotKeywords() throws Exception {
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "products?categoryId=0&keyword=手机");
        CateListActivity list = Robolectric.buildActivity(CateListActivity.class, intent).setup().get();
        adapter = (RecyclerArrayAdapter<?>) ((EasyRecyclerView) list.findViewById(R.id.er_list)).getAdapter();
        TagContainerLayout[] hot = new TagContainerLayout[1];
        // A one-element array lets the lambda store the view. The container is looked up again on
        // every poll because it can be missing until the empty result arrives, and the wait holds
        // out for all six tags.
        await(() -> (hot[0] = (TagContainerLayout) list.findViewById(R.id.tag_container)) != null && hot[0].getChildCount() == 6);

        // Tapping a hot tag copies it into the search box and searches for it; only product 106
        // matches.
        tap(find(hot[0], "蜂蜜"));
        awaitShown(106);
        assertEquals("蜂蜜", ((EditText) list.findViewById(R.id.et_input)).getText().toString());

        EditText input = (EditText) list.findViewById(R.id.et_input);
        input.setText("洁面");
        // IME_ACTION_SEND submits the typed keyword, as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitShown(102);
    }
}
