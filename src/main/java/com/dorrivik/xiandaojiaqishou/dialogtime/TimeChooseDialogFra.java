/*
 * Shows a bottom-anchored dialog with three linked wheels (year, month, day) for choosing a start
 * date and an end date, and passes both to an OnConfirmClick callback when Done accepts them. The
 * type field decides which of the two dates the wheels are editing. Tapping either row switches
 * it, and doSelect highlights the active row. The wheel listeners cascade: a new year rebuilds the
 * month list, a new month rebuilds the day list, and each ends in setData, which writes year,
 * month and day into startDate or endDate and refreshes both labels. initData builds the wheels,
 * and onResume calls it after sizing the window, so the views bound in onCreateView must already
 * exist.
 */
package com.dorrivik.xiandaojiaqishou.dialogtime;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.utils.StringUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择时间弹框
 */
public class TimeChooseDialogFra extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "TimeChooseDialogFra";

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvStartTimeShow)
    TextView tvStartTimeShow;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.tvEndTimeShow)
    TextView tvEndTimeShow;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.wheelViewYear)
    WheelView wheelViewYear;
    @BindView(R.id.wheelMonth)
    WheelView wheelMonth;
    @BindView(R.id.wheelViewDay)
    WheelView wheelViewDay;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.startView)
    View startView;
    @BindView(R.id.endView)
    View endView;

    /**
     * The inflated root view; tvCancel is found on it directly because it has no bound field.
     */
    View frView;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    Window window;

    /**
     * Must be set before the user taps Done, because the Done branch calls it without checking.
     */
    OnConfirmClick onConfirmClick;

    /**
     * month holds unpadded text ("3"), while day holds zero-padded text ("03") taken from getDay.
     */
    private String year, month, day;//存储年，月，日

    /**
     * Kept in yyyy-MM-dd form, or empty after Reset.
     */
    private String startDate, endDate;

    /**
     * The lists currently shown in the wheels. The listeners index into them, so each list must be
     * replaced together with its wheel's adapter.
     */
    List<String> years, months, days;//数据源
    /**
     * Starting at 1 means the wheels first edit the end date.
     */
    private int type = 1; //0: 开始时间 1：结束时间

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Removes the title bar so the dialog shows only the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_choose_time, null);
        unbinder = ButterKnife.bind(this, frView);

        // Every row and button goes to the single onClick switch.
        llStartTime.setOnClickListener(this::onClick);
        llEndTime.setOnClickListener(this::onClick);
        tvDone.setOnClickListener(this::onClick);
        tvReset.setOnClickListener(this::onClick);
        frView.findViewById(R.id.tvCancel).setOnClickListener(this::onClick);

        return frView;
    }

    /**
     * Returns this so it can be chained, e.g. new TimeChooseDialogFra().setOnConfirmClick(cb).
     */
    public TimeChooseDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // year must be set before getDay runs, because getDay reads the year field; day starts at
        // the last entry, which for the current month is today.
        year = DateUtil.getYear() + "";
        month = DateUtil.getMonth() + "";
        days = getDay(DateUtil.getMonth());
        years = getYears();
        months = getMonths(DateUtil.getYear() + "");
        day = days.get(days.size() - 1);

        // 显示默认时间
        endDate = DateUtil.getCurrentDate("yyyy-MM-dd");
        tvEndTimeShow.setText(endDate);

        //计算3个月前

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.add also changes the year and shortens the day when needed: going back three
        // months from month 2 gives month 11 of the year before, and the 31st of month 5 becomes
        // the last day of month 2.
        Calendar c = Calendar.getInstance();
        // 此处修改时间间隔 按月份改
        c.add(Calendar.MONTH, -3);
        Date nowDateDate = c.getTime();
        startDate = sdf.format(nowDateDate);

        System.out.println("输出的结果---->>>>" + startDate);

        Log.i(TAG, "输出的结果---->>>>" + startDate);
        tvStartTimeShow.setText(startDate);

        // Non-cyclic wheels stop at the ends of their lists instead of wrapping.
        wheelViewDay.setCyclic(false);
        wheelViewYear.setCyclic(false);
        wheelMonth.setCyclic(false);
        wheelViewDay.setItemsVisibleCount(5);
        wheelViewYear.setItemsVisibleCount(5);
        wheelMonth.setItemsVisibleCount(5);
        wheelViewYear.setAdapter(new ArrayWheelAdapter(years));

        // Rebuilds months for the new year. If the stored month number is larger than the new
        // list, the month wheel snaps to the last month and fires its own listener. For example,
        // with month 11 and a current-year list of 5 months, it snaps to index 4.
        wheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                year = years.get(index);
                months = getMonths(years.get(index));
                wheelMonth.setAdapter(new ArrayWheelAdapter(months));
                if (Integer.parseInt(month) > months.size()) {
                    wheelMonth.setCurrentItem(months.size() - 1);
                    wheelMonth.onItemSelected();
                }
                days = getDay(Integer.parseInt(month));
                wheelViewDay.setAdapter(new ArrayWheelAdapter(days));
                Log.e("day", wheelViewDay.getCurrentItem() + "");
                // Keeps the day index while it is still valid and otherwise clamps it. For
                // example, index 30 (the 31st) becomes index 29 in a 30-day month. The day
                // listener then refreshes the day field.
                if (wheelViewDay.getCurrentItem() >= days.size()) {
                    wheelViewDay.setCurrentItem(days.size() - 1);
                    wheelViewDay.onItemSelected();
                } else {
                    wheelViewDay.setCurrentItem(wheelViewDay.getCurrentItem());
                    wheelViewDay.onItemSelected();
                }

                setData();
            }
        });

        wheelMonth.setAdapter(new ArrayWheelAdapter(months));

        wheelMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (wheelViewDay == null) {
                    return;
                }
                // month has to be stored before getDay, because setData reads it.
                month = months.get(index);
                days = getDay(Integer.parseInt(months.get(index)));
                wheelViewDay.setAdapter(new ArrayWheelAdapter(days));
                Log.e("day", wheelViewDay.getCurrentItem() + "");
                if (wheelViewDay.getCurrentItem() >= days.size()) {
                    wheelViewDay.setCurrentItem(days.size() - 1);
                    wheelViewDay.onItemSelected();
                } else {
                    wheelViewDay.setCurrentItem(wheelViewDay.getCurrentItem());
                    wheelViewDay.onItemSelected();
                }
                setData();
            }
        });

        wheelViewDay.setAdapter(new ArrayWheelAdapter(days));

        wheelViewDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                day = days.get(index);
                setData();
            }
        });
        // Starts on the last entries, which are the current year, the current month and today.
        wheelViewYear.setCurrentItem(years.size() - 1);
        wheelMonth.setCurrentItem(months.size() - 1);
        wheelViewDay.setCurrentItem(days.size() - 1);

        // Highlights the end-date row, since type starts at 1.
        doSelect();
    }

    /**
     * 设置点击过程中的数据
     */
    private void setData() {
        if (type == 0) {
            int monthSelect = Integer.parseInt(month);
            // Pads the month to two digits: month "3" with day "07" gives year-03-07.
            startDate = year + "-" + (monthSelect > 9 ? monthSelect : ("0" + monthSelect)) + "-" + day;
        } else {
            int monthSelect = Integer.parseInt(month);
            endDate = year + "-" + (monthSelect > 9 ? monthSelect : ("0" + monthSelect)) + "-" + day;
        }
        // After Reset, an empty date shows its placeholder instead.
        if(!StringUtil.isEmpty(startDate)) {
            tvStartTimeShow.setText(startDate);
        }else{
            tvStartTimeShow.setText("开始日期");
        }

        if(!StringUtil.isEmpty(endDate)) {
            tvEndTimeShow.setText(endDate);
        }else{
            tvEndTimeShow.setText("结束日期");
        }




    }

    /**
     * Builds zero-padded day strings ("01", "02", …) for the given month in the year stored in the
     * year field. For the current year and month, the list stops at today.
     */
    private List<String> getDay(int month) {
        List<String> days = new ArrayList<>();
        if (Integer.parseInt(year) == DateUtil.getYear() && month == DateUtil.getMonth()) {//当年当月
            int day = DateUtil.getDay();
            for (int i = 1; i <= day; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add(i + "");
                }
            }
        } else {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int i = 1; i <= 31; i++) {
                        if (i < 10) {
                            days.add("0" + i);
                        } else {
                            days.add(i + "");
                        }
                    }
                    break;
                case 2: {
                    // 闰年二月29天，否则28天
                    int yearValue = Integer.parseInt(year);
                    // Gregorian rule: a year divisible by 4 is a leap year unless it is divisible
                    // by 100 and not by 400.
                    int febDays = (yearValue % 4 == 0 && yearValue % 100 != 0) || yearValue % 400 == 0 ? 29 : 28;
                    for (int i = 1; i <= febDays; i++) {
                        if (i < 10) {
                            days.add("0" + i);
                        } else {
                            days.add(i + "");
                        }
                    }
                    break;
                }
                default:
                    for (int i = 1; i <= 30; i++) {
                        if (i < 10) {
                            days.add("0" + i);
                        } else {
                            days.add(i + "");
                        }
                    }
            }
        }
        return days;
    }

    /**
     * Lists the current year and the four before it in ascending order, so the last index is the
     * current year.
     */
    private List<String> getYears() {
        List<String> years = new ArrayList<>();
        int year = DateUtil.getYear();
        for (int i = 4; i >= 0; i--) {
            years.add((year - i) + "");
        }
        return years;
    }

    /**
     * For the current year the list stops at the current month, so its size equals that month
     * number. The year listener relies on this when it compares the month value with
     * months.size().
     */
    private List<String> getMonths(String year) {
        List<String> months = new ArrayList<>();
        int selectYear = Integer.parseInt(year);
        if (selectYear == DateUtil.getYear()) {//当年只显当前月份之前的
            int month = DateUtil.getMonth();
            for (int i = 1; i <= month; i++) {
                months.add(i + "");
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(i + "");
            }
        }
        return months;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Styles the window on every resume, then reruns initData, which rebuilds the wheels and
        // restores the default dates.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Stretches the dialog to the full screen width at the bottom.
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; they are null after this.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvDone:
                try {
                    // Both dates are checked only when both are set.
                    if (!StringUtil.isEmpty(startDate) && !StringUtil.isEmpty(endDate)) {
                        // Both dates are compared as timestamps. A range that starts and ends on
                        // the same day is accepted.
                        long start = Long.parseLong(TimeUtil.dateToStamp(startDate, "yyyy-MM-dd"));
                        long end = Long.parseLong(TimeUtil.dateToStamp(endDate, "yyyy-MM-dd"));
                        if (end >= start) {
                            onConfirmClick.onConform(startDate, endDate);
                            dismiss();
                        } else {
                            ToastUtil.show("结束日期不得早于开始日期");
                        }
                    } else {
                        // After a Reset, one or both dates may be empty, and they are passed on
                        // without a comparison.
                        onConfirmClick.onConform(startDate, endDate);
                        dismiss();

                    }
                } catch (Exception e) {
                }
                break;
            case R.id.llStartTime:
                // Switching rows does not move the wheels; the chosen date changes only at the
                // next wheel selection.
                type = 0;
                doSelect();
                break;
            case R.id.llEndTime:
                type = 1;
                doSelect();
                break;
            case R.id.tvReset:
                // Clears both dates and returns to editing the start date, leaving the wheels
                // where they are.
                type = 0;
                startDate = "";
                endDate = "";
                tvStartTimeShow.setText("开始日期");
                tvEndTimeShow.setText("结束日期");
                doSelect();
                break;
        }
    }

    /**
     * Colours the active date's label with mainColor and shows its underline view, and greys out
     * the other label and hides its underline.
     */
    private void doSelect() {
        if (type == 0) {
            tvStartTimeShow.setTextColor(getResources().getColor(R.color.mainColor));
            tvEndTimeShow.setTextColor(getResources().getColor(R.color.txt_lv4));
            startView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.INVISIBLE);
        } else {
            tvEndTimeShow.setTextColor(getResources().getColor(R.color.mainColor));
            tvStartTimeShow.setTextColor(getResources().getColor(R.color.txt_lv4));
            startView.setVisibility(View.INVISIBLE);
            endView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the chosen dates in yyyy-MM-dd form, or empty strings after a Reset.
     */
    public interface OnConfirmClick {
        void onConform(String startDate, String endDate);
    }
}
