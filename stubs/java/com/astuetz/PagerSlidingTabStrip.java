/*
 * Stand-in for PagerSlidingTabStrip (com.astuetz), written from the app's calls. It replaces the
 * served 1.0.1, which takes only a ViewPager: the app also calls setViewPager(ViewPager2) (the fork
 * it was built with), so this class serves both.
 * A scrolling row of tabs, one a page of the pager, with the pager's page titles (a ViewPager's
 * PagerAdapter.getPageTitle, or a ViewPager2 adapter that implements PageTitleProvider). A tap on a
 * tab shows its page; an indicator under the current tab follows the pager as it scrolls, over an
 * underline across the strip, with dividers between tabs. Page events go on to the listener given
 * to setOnPageChangeListener (ViewPager) or to delegatePageCallback (ViewPager2).
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Gives the tab titles of a ViewPager2's adapter (which has no getPageTitle of its own). */
    public interface PageTitleProvider {
        String getPageTitle(int position);
    }

    /** Told of the page events of a ViewPager given to setViewPager(ViewPager). */
    public ViewPager.OnPageChangeListener delegatePageListener;
    /** Told of the page events of a ViewPager2 given to setViewPager(ViewPager2). */
    public ViewPager2.OnPageChangeCallback delegatePageCallback;

    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private ViewPager2 pager2;
    private int currentPosition;
    private float currentPositionOffset;
    private int lastScrollX;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand;
    private boolean allCaps = true;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int scrollOffset;
    private int textSize;
    private int textColor = 0xFF666666;
    /** The current tab's text color; 0 keeps textColor for it too. */
    private int selectedTabTextColor;
    private Typeface typeface;
    private int typefaceStyle = Typeface.BOLD;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        // Layout XML attributes are handed only to HorizontalScrollView here, unlike the library's
        // class, which reads its colors, heights, paddings, text size and text color from them.
        // These fields keep their defaults until a setter is called.
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(24);
        scrollOffset = dp(52);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dp(1));
    }

    // ---- pagers

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.pager = pager;
        this.pager2 = null;
        // Added as one more listener, whereas the library's class installs its listener with
        // ViewPager.setOnPageChangeListener, which replaces any listener set that way before.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrolled(position, positionOffset);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selected(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager2 pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager2 does not have adapter instance.");
        }
        this.pager2 = pager;
        this.pager = null;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrolled(position, positionOffset);
                if (delegatePageCallback != null) {
                    delegatePageCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selected(position);
                if (delegatePageCallback != null) {
                    delegatePageCallback.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    scrollToChild(PagerSlidingTabStrip.this.pager2.getCurrentItem(), 0);
                }
                if (delegatePageCallback != null) {
                    delegatePageCallback.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = tabCount();
        for (int i = 0; i < count; i++) {
            addTab(i, title(i));
        }
        currentPosition = pager != null ? pager.getCurrentItem() : pager2 != null ? pager2.getCurrentItem() : 0;
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private int tabCount() {
        if (pager != null && pager.getAdapter() != null) {
            return pager.getAdapter().getCount();
        }
        if (pager2 != null && pager2.getAdapter() != null) {
            return pager2.getAdapter().getItemCount();
        }
        return 0;
    }

    private CharSequence title(int position) {
        if (pager != null) {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter instanceof PageTitleProvider) {
                return ((PageTitleProvider) adapter).getPageTitle(position);
            }
            return adapter.getPageTitle(position);
        }
        RecyclerView.Adapter<?> adapter = pager2.getAdapter();
        if (adapter instanceof PageTitleProvider) {
            return ((PageTitleProvider) adapter).getPageTitle(position);
        }
        return String.valueOf(position + 1);
    }

    private void addTab(final int position, CharSequence title) {
        // Tabs get no background drawable, unlike the library's class, which gives every tab its
        // tab background resource.
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(v -> {
            if (pager != null) {
                pager.setCurrentItem(position);
            } else if (pager2 != null) {
                pager2.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            v.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tab.setTypeface(typeface, typefaceStyle);
                tab.setTextColor(i == currentPosition && selectedTabTextColor != 0 ? selectedTabTextColor : textColor);
                tab.setAllCaps(allCaps);
            }
        }
    }

    private void scrolled(int position, float offset) {
        boolean changed = position != currentPosition;
        currentPosition = position;
        currentPositionOffset = offset;
        if (changed && selectedTabTextColor != 0) updateTabStyles();
        if (position < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(position);
            scrollToChild(position, (int) (offset * tab.getWidth()));
        }
        invalidate();
    }

    private void selected(int position) {
        if (currentPositionOffset == 0f) {
            currentPosition = position;
            invalidate();
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();

        // indicator under the current tab, sliding towards the next one as the pager scrolls
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);

        // underline across the whole strip
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // dividers between the tabs
        dividerPaint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    // ---- looks

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabStyles();
    }

    /** Tab text size in pixels. */
    public void setTextSize(int px) {
        textSize = px;
        updateTabStyles();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    /** Left and right padding of each tab, in pixels. */
    public void setTabPaddingLeftRight(int px) {
        tabPadding = px;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(tabPadding, 0, tabPadding, 0);
        }
    }

    public int getTabPaddingLeftRight() {
        return tabPadding;
    }

    public void setSelectedTabTextColor(int color) {
        selectedTabTextColor = color;
        updateTabStyles();
    }

    public int getSelectedTabTextColor() {
        return selectedTabTextColor;
    }

    /** Tab text size in scaled pixels (sp). */
    public void setTabTextSize(int sp) {
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
