/*
 * Two order button states picked from balance against the total.
 */
package com.bellabex.car;

enum OrderButtonState {
    ORDER,
    RECHARGE_ORDER
}
