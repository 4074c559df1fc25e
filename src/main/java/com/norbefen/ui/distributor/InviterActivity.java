/*
 * Reuses MyGroupActivity at route user/inviter, changing only the member type to 3 and the page
 * title.
 */
package com.norbefen.ui.distributor;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;

/**
 * 我的邀请人
 */
@Router("user/inviter")
public class InviterActivity extends MyGroupActivity {

    @Override
    protected int getMemberType() {
        return 3;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_inviter);
    }
}
