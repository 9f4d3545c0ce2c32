package com.lanvovia.qhmcc.ui.activity.home.fragments;

/**
 * 承载页签 Fragment 的界面所实现的接口
 */
public interface FragmentCallback {
}
