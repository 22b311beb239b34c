// Stand-in for Material Components (not served): one tab per page of a ViewPager2; selecting a tab shows its page.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    public void attach() {
        tabLayout.removeAllTabs();
        // TabLayoutMediator throws on a null adapter; here it gives no tabs.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, position);
            tabLayout.addTab(tab);
        }
        TabLayout.Tab current = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            current.select();
        }
        // Paging the ViewPager2 does not move the selected tab here.
        tabLayout.addOnTabSelectedListener(tab -> viewPager.setCurrentItem(tab.getPosition()));
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
