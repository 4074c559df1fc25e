package com.tubb.smrv.listener;

import com.tubb.smrv.SwipeMenuLayout;

/**
 * Swipe progress listener.
 *
 */
public interface SwipeFractionListener {

    /**
     * @param menuView    the menu view
     * @param openPercent the open percent
     */
    void beginMenuSwipeFraction(SwipeMenuLayout menuView, float openPercent);

    /**
     * @param menuView     the menu view
     * @param closePercent the close percent
     */
    void endMenuSwipeFraction(SwipeMenuLayout menuView, float closePercent);

}
