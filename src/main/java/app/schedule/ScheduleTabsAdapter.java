/*
 * Pages a ViewPager2 between two ScheduleFragment instances, each created fresh with its tab name
 * in the arguments. Position 0 maps to tab type 1 and position 1 to type 2 through TAB_TYPES.
 */
package app.schedule;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.fragment.app.Fragment;

import app.tabs.TabNames;

public final class ScheduleTabsAdapter extends FragmentStateAdapter {
    /**
     * The page position indexes this array, so getItemCount must not exceed its length.
     */
    public static final int[] TAB_TYPES = {1, 2};

    public ScheduleTabsAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        // One page per TAB_TYPES entry.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        int tabType = TAB_TYPES[position];
        ScheduleFragment scheduleFragment = new ScheduleFragment();
        Bundle bundle = new Bundle();
        // The tab travels in the arguments because the framework recreates fragments from their
        // arguments, not their fields.
        bundle.putString("arg_tab", TabNames.nameOf(tabType));
        scheduleFragment.setArguments(bundle);
        return scheduleFragment;
    }
}
