/*
 * Applies a choice from the appointment time picker. options1 picks a day from timeSlotMap's keys,
 * option2 a slot within that day. Out-of-range indexes are ignored, and a slot that is not open
 * shows a toast and changes nothing. Otherwise the slot's time goes to selectedDate and to the
 * order state, which keeps its appointment offset, and the slot's label goes to timeText.
 */
package com.bellabex.view.fragment;

import android.view.View;

import com.bigkoo.pickerview.c_2;
import com.bellabex.car.choosetime.AppointmentSlot;
import com.bellabex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约时间选择器的回调：记下选中的时间段
 */
class TimePickCallback implements c_2 {
    final MainFragment fragment;

    TimePickCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int options1, int option2, int options3, View v) {
        // The keys are taken in map iteration order, which must match timeOptions' outer list,
        // because the label is read from timeOptions with the same indexes.
        List days = new ArrayList(fragment.timeSlotMap.keySet());
        if (options1 >= days.size()) {
            return;
        }
        List slots = (List) fragment.timeSlotMap.get(days.get(options1));
        if (option2 >= slots.size()) {
            return;
        }
        AppointmentSlot slot = (AppointmentSlot) slots.get(option2);
        if (slot.getStatus() != AppointmentSlot.STATUS_OPEN) {
            ToastUtil.show("该时间段预约已满", fragment.getActivity());
            return;
        }
        fragment.selectedDate = slot.getTime();
        fragment.timeText.setText((String) ((List) fragment.timeOptions.get(options1)).get(option2));
        fragment.orderState.setTimeSlot(slot.getTime(), fragment.orderState.getAppointmentOffset());
    }
}
