/*
 * Shows a bottom dialog of scroll wheels for year, month and day, plus hour and minute when the
 * type is Type.ALL, and reports the chosen time in milliseconds. Builder gathers the texts,
 * colors, bounds, type and callback, and build() hands that builder to a new dialog. onCreateView
 * then builds the header bar and the wheels from it. The working time is held in mCur. Each wheel
 * selection calls refill, which sets the earlier fields, recomputes and clamps the later wheels
 * against mMin and mMax. The confirm button passes mCur's millis to the callback.
 */
package com.renralia.timepicker;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renralia.timepicker.data.Type;
import com.renralia.timepicker.listener.OnDateSetListener;
import com.renralia.yq.widget.popup.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部时间选择弹窗：年月日（Type.ALL 时再加时分）滚轮，范围限制在最小、最大毫秒之间
 */
public class TimePickerDialog extends DialogFragment {

    /** 滚轮依次对应的日历字段 */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    /**
     * Set only by Builder.build(). A fragment recreated by the system has it null, and
     * onCreateView answers that by dismissing.
     */
    private Builder mBuilder;
    /**
     * Lower bound as a Calendar. refill compares its fields one by one with mCur to decide when a
     * wheel's range starts at the bound instead of at the field's actual minimum.
     */
    private Calendar mMin;
    /**
     * Upper bound, used the same way for the end of each wheel's range.
     */
    private Calendar mMax;
    /** 当前选中的时间 */
    private Calendar mCur;
    /**
     * Wheel i edits field FIELDS[i]. Three wheels cover year, month and day, and five add hour and
     * minute.
     */
    private WheelView[] mWheels;
    /** 各滚轮第一项对应的字段值 */
    private int[] mFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title area leaves the custom bar built in onCreateView as the only header.
        // Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBuilder == null) {
            // 系统重建的弹窗没有 Builder（回调保存不了），直接关掉，再点一次即可
            dismissAllowingStateLoss();
            return null;
        }
        // Density turns dp sizes into pixels; for example, the 48 dp bar is 144 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 标题栏：取消 | 标题 | 确定
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(mBuilder.mThemeColor);
        // Cancel gets the normal color, while the title and confirm get the selector color.
        TextView tvCancel = createBarText(mBuilder.mCancelString, mBuilder.mNormalColor);
        TextView tvTitle = createBarText(mBuilder.mTitleString, mBuilder.mSelectorColor);
        TextView tvSure = createBarText(mBuilder.mSureString, mBuilder.mSelectorColor);
        bar.addView(tvCancel);
        // Zero width with weight 1 lets the title fill all the space between the two buttons.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvSure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mCallBack != null) {
                    // mCur has already been clamped by refill, so the reported millis lie within
                    // the bounds. Seconds and milliseconds come from the starting value unless a
                    // clamp replaced the whole time with a bound.
                    mBuilder.mCallBack.onDateSet(TimePickerDialog.this, mCur.getTimeInMillis());
                }
                dismiss();
            }
        });

        // 滚轮行
        LinearLayout wheels = new LinearLayout(getContext());
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Type.ALL gives five wheels; any other type gives three.
        mWheels = new WheelView[mBuilder.mType == Type.ALL ? 5 : 3];
        mFrom = new int[mWheels.length];
        for (int i = 0; i < mWheels.length; i++) {
            // The index is copied to a final local so the anonymous listener knows which wheel
            // fired.
            final int index = i;
            WheelView wheel = new WheelView(getContext());
            wheel.setOffset(2);
            wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    int[] want = currentValues();
                    // The list index maps back to a field value through mFrom; for example, a day
                    // wheel starting at 15 with index 3 selects day 18. The other entries keep
                    // mCur's values as wishes.
                    want[index] = mFrom[index] + selectedIndex;
                    // Refilling starts at the next wheel, so the touched wheel keeps its position
                    // while every later wheel gets a range that fits the new value.
                    refill(index + 1, want);
                }
            });
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels[i] = wheel;
        }

        // The bounds and the start time are set only after the wheels exist, because refill writes
        // into mWheels and mFrom.
        mMin = Calendar.getInstance();
        mMin.setTimeInMillis(mBuilder.mMinMillseconds);
        mMax = Calendar.getInstance();
        mMax.setTimeInMillis(mBuilder.mMaxMillseconds);
        mCur = Calendar.getInstance();
        // The start time is clamped into the bounds before the first fill, so a current value
        // below the minimum starts at the minimum.
        mCur.setTimeInMillis(Math.max(mBuilder.mMinMillseconds,
                Math.min(mBuilder.mMaxMillseconds, mBuilder.mCurrentMillseconds)));
        // Start 0 recomputes every wheel, from year down.
        refill(0, currentValues());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart. Bottom gravity and full width make the dialog sit along
        // the bottom edge of the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createBarText(String text, int color) {
        TextView tv = new TextView(getContext());
        // 16 dp of side padding keeps the bar texts apart, and the text size comes from the
        // builder in sp.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mTextSize);
        return tv;
    }

    private int[] currentValues() {
        int[] values = new int[mWheels.length];
        for (int i = 0; i < values.length; i++) {
            // These are Calendar's raw field values, so MONTH here runs from 0 to 11.
            values[i] = mCur.get(FIELDS[i]);
        }
        return values;
    }

    /**
     * 前 start 个字段取 want 的值；从第 start 个滚轮起按上级选中值重算范围，把 want 限制在范围内并重填滚轮
     */
    private void refill(int start, int[] want) {
        // 先把日设为 1，避免改年月时日溢出到下个月
        mCur.set(Calendar.DAY_OF_MONTH, 1);
        // Fields before start take their wished values in year, month, day order, so the later day
        // range is computed for the chosen year and month.
        for (int i = 0; i < start; i++) {
            mCur.set(FIELDS[i], want[i]);
        }
        for (int i = start; i < mWheels.length; i++) {
            int field = FIELDS[i];
            boolean atMin = true;
            boolean atMax = true;
            // A wheel is limited by a bound only if every earlier field equals that bound's field.
            // For example, with the minimum on day 15 of its month, the day wheel starts at 15
            // only while year and month match the minimum, and at 1 otherwise.
            for (int j = 0; j < i; j++) {
                atMin &= mCur.get(FIELDS[j]) == mMin.get(FIELDS[j]);
                atMax &= mCur.get(FIELDS[j]) == mMax.get(FIELDS[j]);
            }
            // Without a bound, the range is the field's actual range for mCur; for example, days
            // run 1 to 29 for a leap-year February.
            int from = atMin ? mMin.get(field) : mCur.getActualMinimum(field);
            int to = atMax ? mMax.get(field) : mCur.getActualMaximum(field);
            // The wish is clamped into the range, so a wish of 31 in a 30-day month becomes 30.
            // This clamped value is what the later wheels' bound checks see.
            int value = Math.max(from, Math.min(to, want[i]));
            mCur.set(field, value);
            // Saved so the selection listener can turn a list index back into a field value.
            mFrom[i] = from;
            // The selected index is the offset from the range start.
            fill(mWheels[i], from, to, value - from, field);
        }
        // 没有滚轮的字段（时、分、秒）也限制在范围内
        if (mCur.before(mMin)) {
            // With only three wheels, no wheel adjusts hour and minute, so choosing the minimum's
            // day can leave mCur earlier than the minimum. In that case it is replaced by the
            // bound itself.
            mCur.setTimeInMillis(mMin.getTimeInMillis());
        } else if (mCur.after(mMax)) {
            mCur.setTimeInMillis(mMax.getTimeInMillis());
        }
    }

    /**
     * Builds one label per value from from to to inclusive. Each label is zero-padded to two
     * digits, except years, and gets the builder's unit text appended.
     */
    private void fill(final WheelView wheel, int from, int to, final int selected, int field) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            switch (field) {
                case Calendar.YEAR:
                    items.add(v + mBuilder.mYearText);
                    break;
                case Calendar.MONTH:
                    // MONTH is zero-based in Calendar, so value 0 is labelled 01.
                    items.add(String.format(Locale.CHINA, "%02d", v + 1) + mBuilder.mMonthText);
                    break;
                case Calendar.DAY_OF_MONTH:
                    items.add(String.format(Locale.CHINA, "%02d", v) + mBuilder.mDayText);
                    break;
                case Calendar.HOUR_OF_DAY:
                    items.add(String.format(Locale.CHINA, "%02d", v) + mBuilder.mHourText);
                    break;
                // The default branch labels MINUTE, the only field left in FIELDS.
                default:
                    items.add(String.format(Locale.CHINA, "%02d", v) + mBuilder.mMinuteText);
                    break;
            }
        }
        wheel.setItems(items);
        // setItems 会回到第一项，布局完成后再滚到选中项
        wheel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself so the scroll runs once for this fill. Without the
                // removal, later layouts would jump back to this index.
                wheel.removeOnLayoutChangeListener(this);
                // The item height is read from the first child of the wheel's first child. The
                // offset is index times height, e.g. 4 × 40 px = 160 px.
                View item = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
                wheel.scrollTo(0, selected * item.getHeight());
            }
        });
    }

    /**
     * Holds every setting, and each setter returns the builder for chaining. build() gives the
     * builder itself to the dialog, so settings changed after build() still apply when the view is
     * created.
     */
    public static class Builder {
        private OnDateSetListener mCallBack;
        private String mCancelString = "";
        private String mSureString = "";
        private String mTitleString = "";
        private String mYearText = "";
        private String mMonthText = "";
        private String mDayText = "";
        private String mHourText = "";
        private String mMinuteText = "";
        /**
         * Unset bounds and start time stay 0. In that case all three clamp to the same instant and
         * each wheel offers a single value.
         */
        private long mMinMillseconds;
        private long mMaxMillseconds;
        private long mCurrentMillseconds;
        /**
         * Background of the header bar.
         */
        private int mThemeColor = Color.WHITE;
        /**
         * Defaults to the five-wheel layout.
         */
        private Type mType = Type.ALL;
        private int mNormalColor = Color.GRAY;
        private int mSelectorColor = Color.BLACK;
        /**
         * Size in sp for the header bar texts.
         */
        private int mTextSize = 16;

        public Builder setCallBack(OnDateSetListener callBack) {
            mCallBack = callBack;
            return this;
        }

        /**
         * Takes the text itself and shows it on the cancel button.
         */
        public Builder setCancelStringId(String cancel) {
            mCancelString = cancel;
            return this;
        }

        /**
         * Text of the confirm button.
         */
        public Builder setSureStringId(String sure) {
            mSureString = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mTitleString = title;
            return this;
        }

        /**
         * Suffix appended to each year label. The month, day, hour and minute texts work the same
         * way for their wheels.
         */
        public Builder setYearText(String year) {
            mYearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            mMonthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            mDayText = day;
            return this;
        }

        public Builder setHourText(String hour) {
            mHourText = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            mMinuteText = minute;
            return this;
        }

        /**
         * WheelView 不支持循环滚动，参数不起作用
         */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        /**
         * Starting time; onCreateView clamps it into the bounds.
         */
        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        /** 标题栏背景色 */
        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        /**
         * Type.ALL shows five wheels; any other value shows three.
         */
        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        /**
         * WheelView 的滚轮颜色、字号是固定的，这三项用在标题栏：普通色给取消，选中色给标题和确定
         */
        public Builder setWheelItemTextNormalColor(int color) {
            mNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            // The dialog keeps a reference to this builder rather than a copy.
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
