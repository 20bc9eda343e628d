/*
 * Base for the share page's top fragments; both screenshot hooks do nothing here, and subclasses
 * override them.
 */
package com.bravalin.insaitjoy.modules.train.fragment;

import com.bravalin.insait.common.ui.BaseFragment;

/**
 * 分享首页基类
 */
public class BaseShinShareTopFragment extends BaseFragment {
    public void startScreenshot() {
        //截图前隐藏不需要显示的内容
    }
    public void endScreenshot() {
        //截图后恢复
    }
}
