// Stand-in for the QQ Connect SDK's com.tencent.tauth.UiError: the error type of IUiListener.onError
// (the callers only receive it; the Tencent stand-in never reports one).
package com.tencent.tauth;

public class UiError {
}
