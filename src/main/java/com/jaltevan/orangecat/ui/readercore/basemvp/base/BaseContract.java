/*
 * Declares an empty marker interface for views and a presenter contract that attaches and later
 * detaches a view of type T.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.base;

public interface BaseContract {

     interface BaseView {
    }

    interface BasePresenter<T> {

        /**
         * 绑定View
         *
         * @param view
         */
        void attachView (T view);

        /**
         * 解绑View
         */
        void detachView ();
    }

}
