/*
 * In one transaction, adds the fragment at position if it is not added yet and shows it. Every
 * other added fragment is hidden, and the visible hints are set to match. Fragments that are
 * neither the target nor added are left alone.
 */
package utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 切换显示的Fragment: 未添加的先添加, 显示目标并隐藏其它
 */
public class FragmentSwitchUtils {

    public static void setDisplayCurrentFragment(FragmentManager fragmentManager, List<Fragment> fragments, int containerId, int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A position outside the list shows nothing and hides every added fragment.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
                fragment.setUserVisibleHint(true);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
        }
        // Allowing state loss lets the switch run even after state was saved, but the change may
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
