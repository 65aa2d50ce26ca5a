/*
 * Contract for an order-booking screen: callers set the address, wash type, appointment time and
 * price figures, and show errors or hints.
 */
package com.bellabex.view;

import java.util.Date;

public interface TrackView {
    void setAddress(String address);

    void setWashTypeButton(int type, String text);

    void showError(String errorMsg);

    void setAppointmentTime(Date date, int offset);

    void updatePriceSummary(float voucherAmount, float discountAmount, float totalAmount, float discountRatio);

    void updateDiscountPrice(float originAmount, float voucherAmount, float discountAmount, float discountRatio);

    void showHint(String msg);
}
