/*
 * Checks that need no backend: each tab route is "main/" followed by a tab button's numeric id,
 * and a cart line parsed by FastJsonResponseConverter survives a Parcel round trip with equal
 * fields.
 */
package com.norbefen;

import android.os.Parcel;

import com.norbefen.api.convert.FastJsonResponseConverter;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.result.CartItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    /** The tab routes carry the tabs' ids as numbers: MainActivity switches on them. */
    @Test
    public void tabRoutesNameTheTabIds() {
        // Each assertion pairs one route constant with one tab button: the string must equal
        // "main/" followed by that id's decimal value.
        assertEquals("main/" + R.id.rb_cart, RouteConstant.ROUTE_MAIN_CART);
        assertEquals("main/" + R.id.rb_classify, RouteConstant.ROUTE_MAIN_CATEGORY);
        assertEquals("main/" + R.id.rb_giftcard, RouteConstant.ROUTE_MAIN_GIFTCARD);
        assertEquals("main/" + R.id.rb_home, RouteConstant.ROUTE_MAIN_HOME);
        assertEquals("main/" + R.id.rb_mime, RouteConstant.ROUTE_MAIN_MIME);
    }

    /** A cart line read from the server's JSON keeps its values when handed on in a Parcel. */
    @Test
    public void cartLineSurvivesConverterAndParcel() throws Exception {
        String json = "{\"SkuID\":\"12_3\",\"Name\":\"Tea\",\"Quantity\":2,\"AdjustedPrice\":9.5,\"IsValid\":true,\"HasEnoughStock\":true}";
        CartItemInfo line = new FastJsonResponseConverter<CartItemInfo>(CartItemInfo.class)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
        Parcel parcel = Parcel.obtain();
        line.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading, since writing leaves the position at the end of
        // the data.
        parcel.setDataPosition(0);
        CartItemInfo copy = CartItemInfo.CREATOR.createFromParcel(parcel);
        // Whole-object equality rests on CartItemInfo's equals; the field checks below pin the
        // parsed values, e.g. Quantity 2 and price 9.5 from the JSON.
        assertEquals(line, copy);
        assertEquals("Tea", copy.Name);
        assertEquals(2, copy.Quantity);
        assertEquals(9.5, copy.AdjustedPrice, 0);
        assertTrue(copy.isValid() && copy.isHasEnoughStock());
    }
}
