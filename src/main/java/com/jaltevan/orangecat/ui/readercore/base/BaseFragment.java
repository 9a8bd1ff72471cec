/*
 * Dialog-capable base fragment with lazy loading and RxJava lifetime binding. updateViews runs
 * once, when both isPrepared, set in onActivityCreated, and isVisible, set from
 * setUserVisibleHint, are true. Whichever of the two arrives last triggers it, and isFetchData
 * blocks any repeat. Streams composed with asyncRequest run on the io scheduler, deliver on the
 * main thread, and end when onDestroy emits on lifeCyclerSubject. When shown as a dialog, onStart
 * makes the window transparent, full width and as tall as its content.
 */
package com.jaltevan.orangecat.ui.readercore.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.NetUtils;
import com.jaltevan.orangecat.ui.readercore.dialog.LoadingDialog;
import com.jaltevan.orangecat.ui.readercore.imageloader.GlideImageLoader;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Fragment基类
 */
public class BaseFragment extends DialogFragment {
  public View mFragView;
  public boolean isVisible;
  /**
   * Set only in onAttach(Activity); noNet reads it.
   */
  public Context mContext;
  public boolean isPrepared;
  /**
   * Latches to true after the first updateViews, so the lazy load never repeats for this instance.
   */
  public boolean isFetchData;
  public LoadingDialog loadingDialog;
  /**
   * A PublishSubject delivers only what is emitted after subscription, so the single emission in
   * onDestroy stops streams that are still running.
   */
  public Subject<Integer> lifeCyclerSubject = PublishSubject.create();//管理RxJava，主要针对RxJava使用产生的内存泄露问题


  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    isPrepared = true;
    loadData();
  }

  /**
   * 异步请求绑定
   */
  public <T> ObservableTransformer<T, T> asyncRequest() {
    // takeUntil completes the stream on any value from the subject, whatever that value is.
    return observable -> observable.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .takeUntil(lifeCyclerSubject);
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    getParentFragment();
  }

  /**
   * 懒加载
   */
  private void loadData() {
    // Example: if the fragment becomes visible before its activity is created, the call from
    // setUserVisibleHint does nothing. The later call from onActivityCreated then performs the
    // load.
    if (isPrepared && isVisible && !isFetchData) {
      updateViews();
      isFetchData = true;
    }
  }

  public void updateViews() {
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    //创建Dialog并设置样式主题
    Dialog dialog = new Dialog(getActivity(), R.style.dialog_style_fragment);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Window styling is skipped when there is no host activity or it is finishing.
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width fills the parent and the height wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT); //宽布满parent，高为自适应内容
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Emitted after super.onDestroy; this ends every stream built with asyncRequest.
    lifeCyclerSubject.onNext(BaseUiActivity.ACTION_DESTORY);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()) {
      isVisible = true;

      // Becoming visible retries the lazy load; becoming hidden only clears the flag and does not
      // reset isFetchData.
      loadData();
    } else {
      isVisible = false;

    }
  }

  public void showLoading(String tip) {
    // Returns without showing anything when the fragment is detached, because the dialog needs a
    // context.
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context, tip);
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public boolean noNet() {
    // Relies on mContext, which is set in onAttach(Activity).
    return !NetUtils.isNetworkAvailable(mContext);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    mContext = activity;
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // clear the image memory cache
    GlideImageLoader.clearMemory(getActivity());
  }
}
