/*
 * Tests the shared JSONAddressDao instance on the real address asset: after the background load it
 * checks the province list, the names along a county id and the default indexes, then clearData
 * empties the data and a reload restores it. The @After clear keeps the singleton empty between
 * tests.
 */
package com.bigkoo.pickerview.dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class JSONAddressDaoTest {
    private final JSONAddressDao dao = JSONAddressDao.getInstance();

    @After
    public void clear() {
        dao.clearData();
    }

    /** The asset loads on a thread of its own: waits for the index. */
    private void load() throws InterruptedException {
        dao.initData(RuntimeEnvironment.getApplication());
        // Polls up to 500 times at 10 ms, about five seconds, before failing.
        for (int i = 0; i < 500 && dao.getpData() == null; i++) {
            Thread.sleep(10);
        }
        if (dao.getpData() == null) {
            fail("address.json not loaded");
        }
    }

    @Test
    public void countyIdsGiveTheirNamesAndListPlaces() throws Exception {
        load();
        assertEquals(Arrays.asList("广东省", "北京市"), Arrays.asList(dao.getpData().get(0).name, dao.getpData().get(1).name));
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区"), dao.getAreaAllNameByRegionId(440305));
        assertEquals(Arrays.asList("北京市", "北京市", "朝阳区"), dao.getAreaAllNameByRegionId(110105));
        // 北京市 is at index 1 of the province list, so 110105 gives 1 for the province and 0 for its
        // city and area, matching aData[1][0][0].
        assertEquals(1, dao.getDefaultIndex(110105, JSONAddressDao.PROVINCE));
        assertEquals(0, dao.getDefaultIndex(110105, JSONAddressDao.CITY));
        assertEquals(0, dao.getDefaultIndex(110105, JSONAddressDao.AREA));
        assertEquals(110105, dao.getaData().get(1).get(0).get(0).regionid);

        dao.clearData();
        assertNull(dao.getpData());
        load();
        assertEquals("南山区", dao.getaData().get(0).get(0).get(0).name);
    }
}
