// Stand-in for the QQ Connect SDK's com.tencent.tauth.IUiListener: the callback of QQ login.
// The Tencent stand-in only ever calls onCancel.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
