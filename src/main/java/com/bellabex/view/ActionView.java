/*
 * Callbacks a screen implements so callers can drive its menu, popup and closing.
 */
package com.bellabex.view;

public interface ActionView {
    void onInit();

    void showText(String text);

    void refreshMenuIcon();

    void hideServiceRows();

    void openPopup();

    void onCloseRequested();
}
