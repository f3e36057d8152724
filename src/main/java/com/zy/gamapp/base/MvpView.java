package com.zy.gamapp.base;

/**
 * What a presenter may tell its screen. Screens that have no loading or message UI of their own
 * leave these as they are.
 */
public interface MvpView {
    default void showMessage(String message) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showLoadError() {
    }

    default void onError(String message) {
    }
}
