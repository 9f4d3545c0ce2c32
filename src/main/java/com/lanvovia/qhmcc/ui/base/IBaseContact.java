/*
 * Base MVP contract: views give their Rx streams a lifecycle binding, and presenters receive a
 * view through attachView and release it through detachView.
 */
package com.lanvovia.qhmcc.ui.base;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface IBaseContact {

    interface IBaseView {
        /**
         * 绑定view和其生命周期
         */
        <T> LifecycleTransformer<T> bindToLife();
    }

    interface IBasePresenter<T> {
        /**
         * 挂载view
         */
        void attachView(T view);

        /**
         * 卸载view
         */
        void detachView();
    }


}
