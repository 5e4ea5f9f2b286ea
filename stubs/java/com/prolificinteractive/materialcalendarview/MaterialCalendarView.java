/*
 * Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), written from
 * the app's calls (only 1.4.x, with another API, is served).
 * A calendar that shows a month (or one week) as a grid of days under a row of weekday names and an
 * optional title bar. A tap selects a day and tells the OnDateSelectedListener; a swipe (or the
 * title bar's arrows) shows the next or previous page and tells the OnMonthChangedListener, as does
 * a change of display mode through state().edit()...commit(). Decorators mark days with spans and
 * selection drawables; invalidateDecorators() applies them again.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    /** setShowOtherDates flag: days of the previous and next month fill the month grid. */
    public static final int SHOW_OTHER_MONTHS = 1;

    /**
     * The selection circle always uses this fixed blue, unlike the library, which by default takes
     * the theme's accent colour (or its mcv_selectionColor attribute).
     */
    private static final int DEFAULT_ACCENT = 0xFF1E88E5;
    private static final DateTimeFormatter TITLE = DateTimeFormatter.ofPattern("LLLL yyyy");

    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final LinearLayout topbar;
    private final TextView title;
    private final LinearLayout weekDayRow;
    private final LinearLayout grid;
    private final int touchSlop;

    private CalendarMode calendarMode = CalendarMode.MONTHS;
    /** First day of the page shown: the 1st of the month, or the first day of the week. */
    private LocalDate current;
    private CalendarDay selectedDate;
    private int showOtherDates;
    private int dateTextAppearance;
    private int weekDayTextAppearance;
    private boolean dynamicHeight;
    private boolean scrollVertically;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    private float downX;
    private float downY;
    private boolean paging;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // The attribute set is passed only to LinearLayout, so no app:mcv_* layout attributes
        // (calendar mode, selection colour, other-dates flag and the rest) are read here, unlike
        // the library, which reads them.
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        topbar = new LinearLayout(context);
        topbar.setOrientation(HORIZONTAL);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = arrow(context, "\u2039", -1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView next = arrow(context, "\u203A", 1);
        topbar.addView(previous, new LayoutParams(dp(48), dp(48)));
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        topbar.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(topbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDayRow = new LinearLayout(context);
        weekDayRow.setOrientation(HORIZONTAL);
        addView(weekDayRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        current = pageStart(LocalDate.now());
        build();
    }

    // ---- the calls the app makes

    public CalendarMode getCalendarMode() {
        return calendarMode;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /** Selects the day (null clears the selection) and shows its page, without telling the listeners. */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        if (date != null) {
            current = pageStart(date.getDate());
        }
        build();
    }

    /** The first day of the page shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(current);
    }

    public DayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setShowOtherDates(int flags) {
        showOtherDates = flags;
        build();
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        build();
    }

    public void setWeekDayTextAppearance(int resId) {
        weekDayTextAppearance = resId;
        build();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            build();
        }
    }

    public void addDecorators(DayViewDecorator... decorators) {
        for (DayViewDecorator d : decorators) {
            if (d != null) {
                this.decorators.add(d);
            }
        }
        build();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        build();
    }

    public void invalidateDecorators() {
        build();
    }

    /** With dynamic height a month shows only the weeks it spans; otherwise always six rows. */
    public void setDynamicHeightEnabled(boolean enabled) {
        dynamicHeight = enabled;
        build();
    }

    /** Pages change with vertical swipes instead of horizontal ones. */
    public void setScrollVertically(boolean vertically) {
        scrollVertically = vertically;
    }

    public State state() {
        return new State(calendarMode);
    }

    /** The display settings; edit() starts a change that commit() applies. */
    public class State {
        public final CalendarMode calendarMode;

        State(CalendarMode calendarMode) {
            this.calendarMode = calendarMode;
        }

        public StateBuilder edit() {
            return new StateBuilder(calendarMode);
        }
    }

    public class StateBuilder {
        private CalendarMode mode;

        StateBuilder(CalendarMode mode) {
            this.mode = mode;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            this.mode = mode;
            return this;
        }

        /** Applies the mode; a new mode shows the page around the selected day and tells the month listener. */
        public void commit() {
            if (mode == null || mode == calendarMode) {
                return;
            }
            calendarMode = mode;
            current = pageStart(selectedDate != null ? selectedDate.getDate() : current);
            build();
            if (monthListener != null) {
                monthListener.onMonthChanged(MaterialCalendarView.this, getCurrentDate());
            }
        }
    }

    // ---- paging

    private void page(int step) {
        // A page change rebuilds the grid at once, unlike the library, which pages through a
        // ViewPager with a slide animation.
        current = calendarMode == CalendarMode.MONTHS ? current.plusMonths(step) : current.plusWeeks(step);
        build();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, getCurrentDate());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                paging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float along = scrollVertically ? ev.getY() - downY : ev.getX() - downX;
                float across = scrollVertically ? ev.getX() - downX : ev.getY() - downY;
                if (Math.abs(along) > touchSlop && Math.abs(along) > Math.abs(across)) {
                    paging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return paging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float along = scrollVertically ? ev.getY() - downY : ev.getX() - downX;
                if (isEnabled() && Math.abs(along) > touchSlop * 3) {
                    page(along < 0 ? 1 : -1);
                }
                paging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                paging = false;
                return true;
            default:
                return true;
        }
    }

    // ---- the grid

    private LocalDate pageStart(LocalDate day) {
        if (calendarMode == CalendarMode.MONTHS) {
            return day.withDayOfMonth(1);
        }
        return weekStart(day);
    }

    private LocalDate weekStart(LocalDate day) {
        int back = (day.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        return day.minusDays(back);
    }

    private void build() {
        if (current == null) {
            return;
        }
        title.setText(TITLE.format(current));

        weekDayRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            if (weekDayTextAppearance != 0) {
                name.setTextAppearance(weekDayTextAppearance);
            }
            name.setText(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekDayRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        grid.removeAllViews();
        LocalDate first = weekStart(current);
        int rows;
        if (calendarMode == CalendarMode.WEEKS) {
            rows = 1;
        } else if (dynamicHeight) {
            LocalDate last = current.plusMonths(1).minusDays(1);
            rows = (int) ((last.toEpochDay() - first.toEpochDay()) / 7) + 1;
        } else {
            rows = 6;
        }
        LocalDate day = first;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                row.addView(dayView(day), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day = day.plusDays(1);
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View dayView(LocalDate date) {
        final CalendarDay day = CalendarDay.from(date);
        DayView view = new DayView(getContext());
        boolean inMonth = calendarMode == CalendarMode.WEEKS || date.getMonthValue() == current.getMonthValue();
        if (!inMonth && (showOtherDates & SHOW_OTHER_MONTHS) == 0) {
            view.setVisibility(INVISIBLE);
            return view;
        }
        if (dateTextAppearance != 0) {
            view.setTextAppearance(dateTextAppearance);
        }
        if (!inMonth) {
            view.setAlpha(0.5f);
        }

        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        Drawable background = facade.selectionDrawable != null
                ? facade.selectionDrawable.getConstantState() != null
                        ? facade.selectionDrawable.getConstantState().newDrawable(getResources()).mutate()
                        : facade.selectionDrawable
                : defaultSelection();
        view.setBackground(background);
        view.setChecked(day.equals(selectedDate));
        if (view.isChecked()) {
            view.setTextColor(Color.WHITE);
        }
        view.setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            selectedDate = day;
            if (calendarMode == CalendarMode.MONTHS && !date.withDayOfMonth(1).equals(current)) {
                current = pageStart(date);
            }
            build();
            if (dateListener != null) {
                dateListener.onDateSelected(this, day, true);
            }
        });
        return view;
    }

    private Drawable defaultSelection() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(DEFAULT_ACCENT);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_checked}, circle);
        states.addState(new int[0], new GradientDrawable());
        return states;
    }

    private TextView arrow(Context context, String text, int step) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setGravity(Gravity.CENTER);
        arrow.setOnClickListener(v -> page(step));
        return arrow;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * One day: a square, checkable text view whose background shows the selected state. Its number
     * stands at the top, leaving the cell's lower part for the marks that spans draw under the line.
     */
    private static final class DayView extends CheckedTextView {
        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            setPadding(0, Math.round(4 * context.getResources().getDisplayMetrics().density), 0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
