package com.tubb.smrv.listener;

import com.tubb.smrv.SwipeMenuLayout;

/**
 * Swipe state listener.
 *
 */
public interface SwipeSwitchListener {

    /**
     * @param menuView the menu view
     */
    void beginMenuClosed(SwipeMenuLayout menuView);

    /**
     * @param menuView the menu view
     */
    void beginMenuOpened(SwipeMenuLayout menuView);

    /**
     * @param menuView the menu view
     */
    void endMenuClosed(SwipeMenuLayout menuView);

    /**
     * @param menuView the menu view
     */
    void endMenuOpened(SwipeMenuLayout menuView);

}
