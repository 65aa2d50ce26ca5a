package com.bellabex.car.usercar;

/**
 * 用户车辆的回调接口
 */
public interface UserCarCallback {
    /**
     * 确认回调
     */
    void onConfirm(String numberStr);

    /**
     * 取消回调
     */
    void onCancel();
}
