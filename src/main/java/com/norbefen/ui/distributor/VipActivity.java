/*
 * Reuses the group-member screen, supplying member type 2 and the my_vip title through its two
 * overrides.
 */
package com.norbefen.ui.distributor;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;

/**
 * 我的VIP: 我邀请的用户中的VIP
 */
@Router("user/vip")
public class VipActivity extends MyGroupActivity {

    @Override
    protected int getMemberType() {
        return 2;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_vip);
    }
}
