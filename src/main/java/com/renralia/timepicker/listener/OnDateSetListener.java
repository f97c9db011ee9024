/*
 * Receives the dialog and the chosen time in milliseconds on confirm.
 */
package com.renralia.timepicker.listener;

import com.renralia.timepicker.TimePickerDialog;

/**
 * 时间选择器点确定的回调
 */
public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
