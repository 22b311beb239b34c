// Stand-in for Material Components (not served): a row of tabs (text views), one selected, a click selects it.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // TabLayout selects a first tab through its listeners; here it is marked selected
        // silently.
        if (selected == null) {
            selected = tab;
            tab.view.setSelected(true);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        selected = null;
        removeAllViews();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    void selectTab(Tab tab) {
        // TabLayout reports a reselect through onTabReselected; here it is dropped, and no
        // unselect is reported.
        if (tab == selected) {
            return;
        }
        if (selected != null) {
            selected.view.setSelected(false);
        }
        selected = tab;
        tab.view.setSelected(true);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    public static class Tab {
        private final TabLayout parent;
        final TextView view;
        int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            this.view = new TextView(parent.getContext());
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
