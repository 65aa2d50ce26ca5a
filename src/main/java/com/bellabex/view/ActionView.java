package com.bellabex.view;

public interface ActionView {
    void onStart();

    void showText(String text);

    void onStop();

    void hide();

    void show();

    void reset();
}
