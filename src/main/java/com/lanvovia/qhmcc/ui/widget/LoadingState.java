/*
 * States a loading layer can show; OnLoadingListener reports ERROR.
 */
package com.lanvovia.qhmcc.ui.widget;

/**
 * 加载状态，见 UiLoadingLayout
 */
public enum LoadingState {
    LOADING, ERROR, NO_RESULT, FINISH
}
