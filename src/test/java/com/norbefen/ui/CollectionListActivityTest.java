/*
 * Checks that favourites toggled on product pages show up in the favourites list, and that the
 * list's edit mode deletes them on the server. favourite() drives the star on a product page,
 * onServer() reads the names back through the API, and the test then works the list screen through
 * edit mode, delete and leaving edit mode. Each step depends on the favourites the step before it
 * left.
 */
package com.norbefen.ui;

import android.content.Intent;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.model.result.CollectionProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norbefen.ui.GoodsDetailActivityTest.find;
import static com.norbefen.ui.GoodsDetailActivityTest.login;
import static com.norbefen.ui.GoodsDetailActivityTest.openProduct;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CollectionListActivityTest extends ShopTest {

    /** The names of the user's favourites, as the server lists them. */
    private static List<String> onServer() {
        List<String> names = new ArrayList<>();
        // Only page 1 with 20 items is read, so favourites past the twentieth are not returned;
        // the names keep the server's order.
        for (CollectionProduct product : ApiClient.getInstance().getApiService().goodsListCollection(1, 20).blockingFirst().data.Data) {
            names.add(product.ProductName);
        }
        return names;
    }

    /**
     * Each tap toggles the favourite, so an even number of taps leaves the product as it was:
     * "103" tapped twice ends up not favourited.
     */
    private static void favourite(String id, int taps) throws Exception {
        ActivityController<GoodsDetailActivity> detail = openProduct(id);
        View star = detail.get().findViewById(R.id.tv_collection);
        for (int i = 0; i < taps; i++) {
            // The state is recorded before each tap so that the wait is for a change in either
            // direction, not for a fixed value.
            boolean was = star.isSelected();
            tap(detail.get().findViewById(R.id.ll_collection));
            await(() -> star.isSelected() != was);
        }
        detail.destroy();
    }

    @Test
    public void favouritesFromTheDetailAreListedAndDeleted() throws Exception {
        login();
        favourite("101", 1);
        favourite("103", 2);
        // After 101 once and 103 twice, only 101's name is left on the server.
        assertEquals(Arrays.asList("有机山茶油"), onServer());
        favourite("103", 1);

        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "user/collection");
        CollectionListActivity favourites = Robolectric.buildActivity(CollectionListActivity.class, intent).setup().get();
        EasyRecyclerView list = (EasyRecyclerView) favourites.findViewById(R.id.er_collection_list);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        await(() -> adapter.getCount() == 2);
        // The newest favourite comes first: 103, added last, is at index 0.
        assertEquals("每日坚果礼盒", ((CollectionProduct) adapter.getItem(0)).ProductName);

        // The edit toggle is located by its caption, and its parent view is the one that receives
        // the tap.
        tap((View) find(favourites.getWindow().getDecorView(), "编辑").getParent());
        tap(favourites.findViewById(R.id.tv_collection_delete));
        // Deleting with nothing ticked only shows a toast and removes nothing.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Row 1 is 101, so after the delete only 103 is left on the server.
        tap(list.getRecyclerView().getChildAt(1).findViewById(R.id.cb_cart_item_check));
        tap(favourites.findViewById(R.id.tv_collection_delete));
        await(() -> adapter.getCount() == 1);
        assertEquals(Arrays.asList("每日坚果礼盒"), onServer());

        // Once "完成" ends edit mode, a row tap opens the product page instead of ticking the row.
        tap((View) find(favourites.getWindow().getDecorView(), "完成").getParent());
        tap(list.getRecyclerView().getChildAt(0));
        assertEquals("103", shadowOf(favourites).getNextStartedActivity().getStringExtra("id"));
    }
}
