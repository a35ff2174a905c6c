/*
 * A horizontal tab bar that builds one equal-width IconTab per TabItem, colours the selected tab,
 * and draws a sliding indicator bar along its bottom edge. setTabItems must come before
 * setCurrentTab or the colour setters, because the selection loop reads tabItems by child index.
 * When a ViewPager is attached, tab clicks and page selection both go through setCurrentTab.
 * Scroll offsets from the pager are stored and used by onDraw to slide the indicator between tabs.
 */
package com.syrorex.icontab;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syrorex.library.R;

import java.util.List;

public class IconTabHost extends LinearLayout {

    private int tabPadding;
    private int onTextColor;
    private int offTextColor;
    private int indicatorColor;
    private Paint indicatorPaint;
    /**
     * Indicator thickness is in dp; onDraw converts it with the screen density, e.g. 2 dp at
     * density 3 is 6 px.
     */
    private int indicatorHeightDp = 2;
    private int currentItem = 0;
    /**
     * These hold the last page index and fraction reported by the pager scroll, and together they
     * place the indicator in onDraw.
     */
    private float pagerPositionOffset = 0;
    private int pagerPosition = 0;
    private boolean showIndicator = true;
    private ViewPager viewPager;

    /**
     * An icon id of 0 means no icon. The title-and-one-id constructor uses the same id for both
     * states, and the id-only constructor sets an empty title so the tab shows its icon alone.
     */
    public static class TabItem {
        public int onId;
        public int offId;
        public String title;

        public TabItem(String title) {
            this(title, 0, 0);
        }

        public TabItem(String title, int onOffId) {
            this(title, onOffId, onOffId);
        }

        public TabItem(int onId, int offId) {
            this("", onId, offId);
        }

        public TabItem(String title, int onId, int offId) {
            this.title = title;
            this.onId = onId;
            this.offId = offId;
        }
    }

    private List<TabItem> tabItems;

    public IconTabHost(Context context) {
        this(context, null);
    }

    public IconTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.IconTab, defStyle, 0);
        tabPadding = tArray.getDimensionPixelSize(R.styleable.IconTab_tabPadding, getResources().getDimensionPixelSize(R.dimen.default_tab_padding));
        onTextColor = tArray.getColor(R.styleable.IconTab_tabOnTextColor, getResources().getColor(R.color.default_on_text));
        offTextColor = tArray.getColor(R.styleable.IconTab_tabOffTextColor, getResources().getColor(R.color.default_off_text));
        indicatorColor = tArray.getColor(R.styleable.IconTab_indicatorColor, getResources().getColor(R.color.default_indicator));
        tArray.recycle();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        indicatorPaint = new Paint();
        indicatorPaint.setColor(indicatorColor);
        // LinearLayout skips onDraw by default, so the indicator would never be painted without
        // this.
        setWillNotDraw(false);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public void setTabItems(List<TabItem> tabItems) {
        this.tabItems = tabItems;

        // Earlier tabs are discarded so that children and tabItems stay matched one to one by
        // index.
        removeAllViews();

        for (TabItem tabItem : tabItems) {
            IconTab tabView = new IconTab(getContext());
            tabView.getTextView().setText(tabItem.title);
            tabView.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);

            if (tabItem.onId == 0) {
                tabView.setTextOnly();
            } else {
                tabView.getIconView().setImageResource(tabItem.onId);

            }

            // A tab with neither an icon id nor a title ends up with icon, text and spacer all
            // hidden.
            if (tabItem.title == null || tabItem.title.isEmpty()) {
                tabView.setIconOnly();
            }

            // Zero width with weight 1 shares the bar's width equally among all tabs.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(tabView, layoutParams);
        }

        // This reapplies the stored selection so the new tabs get their on and off icons, their
        // colours and their click listeners.
        setCurrentTab(currentItem);

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentTab(final int position) {
        currentItem = position;

        for (int index = 0; index < getChildCount(); index++) {
            IconTab tabView = (IconTab) getChildAt(index);

            // The child index is also the index into tabItems, so tabItems must hold at least as
            // many items as there are children. A position outside the range leaves every tab in
            // the off state.
            TabItem tabItem = tabItems.get(index);
            if (position == index) {
                tabView.getIconView().setImageResource(tabItem.onId);
                tabView.getTextView().setTextColor(onTextColor);
            } else {
                tabView.getIconView().setImageResource(tabItem.offId);
                tabView.getTextView().setTextColor(offTextColor);
            }

            final int tabIndex = index;

            // Listeners are replaced on every call; a click reselects the tab's own index, which
            // also moves an attached pager.
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(tabIndex);
                }
            });
        }

        if (viewPager != null) {
            // When the page actually changes, the pager's onPageSelected calls back into this
            // method with the same position, and that second pass repaints the same state.
            viewPager.setCurrentItem(position);
        }
    }

    public void setOnTextColor(int onColor) {
        onTextColor = onColor;
        // The pager's page is used when one is attached, since that is the page on screen.
        setCurrentTab(viewPager != null ? viewPager.getCurrentItem() : currentItem);
    }

    public void setOffTextColor(int offColor) {
        offTextColor = offColor;
        setCurrentTab(viewPager != null ? viewPager.getCurrentItem() : currentItem);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pagerPosition = position;
                float beforeOffSet = pagerPositionOffset;
                pagerPositionOffset = positionOffset;

                // A redraw happens only when the fraction has moved by at least 0.001, which skips
                // invalidation for tiny scroll changes.
                if (Math.abs(beforeOffSet - positionOffset) >= 0.001) {
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTabPadding(int padding) {
        tabPadding = padding;

        for (int index = 0; index < getChildCount(); index++) {
            IconTab tabView = (IconTab) getChildAt(index);
            // IconTab.setPadding also resizes each tab's spacer to half this value.
            tabView.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (tabItems == null || tabItems.isEmpty() || !showIndicator) return;

        Resources resource = getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();

        int indicatorHeight = (int) (indicatorHeightDp * metrics.density);
        int height = getHeight();

        // Example: a width of 1080 with 3 tabs gives 360 px per tab. At pagerPosition 1 and offset
        // 0.5 the bar spans 540 to 900, halfway toward the third tab.
        int indicatorWidth = getWidth() / tabItems.size();
        int offSet = (int) (pagerPositionOffset * indicatorWidth);
        int indicatorXStart = pagerPosition * indicatorWidth + offSet;
        int indicatorXEnd = (pagerPosition + 1) * indicatorWidth + offSet;

        Rect rect = new Rect(indicatorXStart, height - indicatorHeight, indicatorXEnd, height);
        canvas.drawRect(rect, indicatorPaint);
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }
}
