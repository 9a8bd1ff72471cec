/*
 * Handler that creates, shows and closes a LoadingDialog in response to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages. Callers on any thread reach the dialog through the looper of
 * the thread that built this handler. A dialog is created only on a show message when none exists.
 * A dismiss drops the reference, so the next show builds a new dialog.
 */
package com.jaltevan.orangecat.commonlib.network;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    public  ProgressCancelListener mProgressCancelListener;
    public Context context;
    public LoadingDialog loadingDialog;
    public  boolean cancelable;


    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }


    private void dismissProgressDialog(){
        if (loadingDialog!= null) {
            loadingDialog.dismiss();
            loadingDialog=null;
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressDialog(){
        if (loadingDialog==null){
            loadingDialog =new LoadingDialog(context);
            // The user can always cancel the dialog. Only when cancelable is true does cancelling
            // also notify the listener.
            loadingDialog.setCancelable(true);
            if (cancelable){
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });

            }
            // LoadingDialog.show does nothing unless its context is a live AppCompatActivity, and
            // in that case the countdown is not started.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }
}
