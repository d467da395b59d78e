/*
 * Builds the tab screen in code. setupTabs fills the page list, makes a vertical layout of a pager
 * over a fixed-height bar, adds it to the container and sets a FragmentPagerAdapter over the page
 * list. Tabs map to pages by one rule: tab 0 goes to page 0 and any other tab i goes to page i +
 * 1. The click targets and selectTab both use that rule, so the centre page 1 never has a selected
 * tab. Any page change, from a tab click or a caller using getViewPager, reaches selectTab through
 * the page listener, which swaps icons and title colours. setEmptyView and
 * setOnCenterClickListener store what the centre page and the cover button read later.
 */
package com.ixnetro.bjlib.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnetro.bjlib.R;
import com.ixnetro.bjlib.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs: a pager of the tab fragments over a bottom bar holding each tab's icon
 * and title, with the cover button in the middle. The pager holds the centre page (the view given
 * to setEmptyView) between the first and the second tab, so the second tab is page 2.
 */
public class FragmentTabHelper {
    private final FrameLayout container;
    private final FragmentManager fm;
    /**
     * The given fragments, with the centre fragment put at index 1.
     */
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * One entry per title, in bar order.
     */
    private final List<TabItem> tabItems = new ArrayList<>();
    private ViewPagerFixed viewPager;
    private CenterFragment centerFragment;
    private OnCenterClickListener centerClickListener;
    /**
     * Title colours; they keep their earlier values when setupTabs gets null.
     */
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;

    public FragmentTabHelper(FrameLayout container, FragmentManager fm) {
        this.container = container;
        this.fm = fm;
    }

    /**
     * The colours and the centre icon may be null for the defaults.
     */
    public void setupTabs(List<Fragment> fragments, String[] titles, int[] icons, int[] selectedIcons,
                          @Nullable Integer textColor, @Nullable Integer selectedTextColor, @Nullable Integer centerIcon) {
        Context context = container.getContext();
        if (textColor != null) normalColor = textColor;
        if (selectedTextColor != null) selectedColor = selectedTextColor;

        pages.clear();
        for (int i = 0; i < fragments.size(); i++) {
            // The centre fragment goes before the second fragment, so three fragments give pages
            // [f0, centre, f1, f2]; a single fragment makes no centre page, and centerFragment
            // keeps its earlier value.
            if (i == 1) pages.add(centerFragment = new CenterFragment());
            pages.add(fragments.get(i));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        viewPager = new ViewPagerFixed(context);
        // FragmentPagerAdapter requires the pager to have a view id and names its fragments by
        // that id and the position.
        viewPager.setId(R.id.viewPager);
        viewPager.setSlideAble(false);
        // Height 0 with weight 1 lets the pager take the height the bar leaves.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setId(R.id.rly_tab);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        // 56 dp in pixels; at density 3 this is 168 px.
        int barHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        tabItems.clear();
        for (int i = 0; i < titles.length; i++) {
            // The cover button goes before the second tab item, in the slot of the centre page,
            // and takes an equal share of the bar width like each tab.
            if (i == 1) {
                ImageView cover = new ImageView(context);
                cover.setId(R.id.main_cover_iv);
                cover.setImageResource(centerIcon != null ? centerIcon : R.drawable.ic_tab_cover);
                cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                cover.setOnClickListener(v -> {
                    if (centerClickListener != null) centerClickListener.onCenterClick(v);
                });
                tabBar.addView(cover, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            // Tab 0 opens page 0 and tab i opens page i + 1, skipping the centre page; three
            // titles open pages 0, 2 and 3. icons and selectedIcons need at least as many entries
            // as titles.
            final int page = i == 0 ? 0 : i + 1;
            TabItem item = new TabItem(context, titles[i], icons[i], selectedIcons[i]);
            // Jumps without the scroll animation; the page listener then updates the tab look.
            item.view.setOnClickListener(v -> viewPager.setCurrentItem(page, false));
            tabBar.addView(item.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabItems.add(item);
        }

        container.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches RESUMED and the
        // others stop at STARTED, so a page's onResume runs when it is selected.
        viewPager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // A limit equal to the page count keeps every page's view once it is created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected is not called for the starting page, so tab 0 is styled here.
        selectTab(0);
    }

    private void selectTab(int page) {
        for (int i = 0; i < tabItems.size(); i++) {
            // Page 1, the centre, matches no tab, so every tab shows as unselected there.
            tabItems.get(i).setSelected(page == (i == 0 ? 0 : i + 1));
        }
    }

    /**
     * Has an effect only after setupTabs has made the centre fragment; the view is read when the
     * centre page builds its view, so a later call shows only after a rebuild.
     */
    public void setEmptyView(View view) {
        if (centerFragment != null) centerFragment.emptyView = view;
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.centerClickListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public interface OnCenterClickListener {
        void onCenterClick(View view);
    }

    private class TabItem {
        final LinearLayout view;
        final ImageView icon;
        final TextView title;
        final int iconRes;
        final int selectedIconRes;

        TabItem(Context context, String text, int iconRes, int selectedIconRes) {
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            view.addView(icon, new LinearLayout.LayoutParams(size, size));
            title = new TextView(context);
            title.setText(text);
            title.setTextSize(11);
            view.addView(title);
        }

        void setSelected(boolean selected) {
            icon.setImageResource(selected ? selectedIconRes : iconRes);
            // Colours are read at each call, so they follow the latest setupTabs values.
            title.setTextColor(selected ? selectedColor : normalColor);
        }
    }

    /**
     * The centre page: shows the view given to setEmptyView.
     */
    public static class CenterFragment extends Fragment {
        View emptyView;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // With no view given, the page is an empty FrameLayout.
            if (emptyView == null) return new FrameLayout(inflater.getContext());
            ViewParent parent = emptyView.getParent();
            // A view can have only one parent, so it is taken from the old one, such as an earlier
            // centre view, to avoid the IllegalStateException that adding it would throw.
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(emptyView);
            return emptyView;
        }
    }
}
