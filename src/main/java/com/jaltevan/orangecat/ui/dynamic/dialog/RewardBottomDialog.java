/*
 * Builds and drives a bottom-sheet reward dialog. The constructor inflates the layout, binds the
 * views through ButterKnife and sets up a four-column gift grid. setRewardList supplies the gifts
 * and preselects the first one. show refreshes the two balance labels, resets the quantity to 1
 * and pins the window to the bottom of the screen. Tapping a grid item moves the single checked
 * flag, and the minus and plus buttons change the quantity held in textViewRewardNum. The reward
 * button multiplies the selected gift's coin and arch costs by that quantity and checks them
 * against the cached balances; it then either opens a top-up prompt or closes the sheet and hands
 * every value to mView.rewardBtn.
 */
package com.jaltevan.orangecat.ui.dynamic.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevan.model.main.MainRewardDialogBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.MainRewardDialogQuickAdapter;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.ui.main.dialog.BaseTwoBtnDialog;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.ui.user.activity.UserMyWalletActivity;
import com.jaltevan.orangecat.view.HomeContract;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Iterator;
import java.util.List;

/**
 * The class also serves as the callback for its own BaseTwoBtnDialog, so the prompt's buttons land
 * in leftClick and rightBtnClick below.
 */
public class RewardBottomDialog implements HomeContract.BaseDialogTwoBtnView {

    /**
     * Created on the first reward click that fails the balance check, then reused for later ones.
     */
    public BaseTwoBtnDialog baseTwoBtnDialog;
    //喵币余额
    @BindView(R.id.textView_balanceMb)
    public TextView textViewBalanceMb;
    //橘券余额
    @BindView(R.id.textView_balanceJq)
    public TextView textViewBalanceJq;
    //打赏数量
    @BindView(R.id.textView_rewardNum)
    public TextView textViewRewardNum;
    @BindView(R.id.recyclerView_rewardList)
    public RecyclerView recyclerViewRewardList;
    public MainRewardDialogQuickAdapter mainRewardDialogQuickAdapter;
    public Dialog mDialog;
    public Context mContext;

    //打赏列表数据
    public List<MainRewardDialogBean> mRewardList;
    //被打赏人Uid
    public int mRewardUid;
    //打赏对象id
    public int mClassId;
    //打赏对象类型
    public int mClassType;
    //打赏总数 数量
    public int mRewardTotalNum;
    //打赏礼物数量
    public int mRewardNum;
    //打赏礼物选中数据
    public MainRewardDialogBean mRewardCheckBean;

    /**
     * Receives the final reward request; this class only computes the costs and passes them on.
     */
    public HomeContract.RewardView mView;

    //位置 记录
    public int mPostion;

    /**
     * The dialog is built at once, so the bound view fields exist as soon as the object does. The
     * gift list must still arrive through setRewardList before any item can be tapped.
     */
    public RewardBottomDialog(Context mContext, HomeContract.RewardView mView, int rewardUid, int classId, int classType,int rewardTotalNum) {
        this.mContext = mContext;
        this.mView = mView;
        this.mRewardUid = rewardUid;
        this.mClassId = classId;
        this.mClassType = classType;
        this.mRewardTotalNum = rewardTotalNum;
        initView();
    }

    private void initView() {
        // Inflated with no parent because the Dialog becomes its container; ButterKnife.bind must
        // run before any bound field such as recyclerViewRewardList is used.
        @SuppressLint("InflateParams") final View view = View.inflate(mContext, R.layout.main_reward_bottom_dialog, null);
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext, R.style.dialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        recyclerViewRewardList.setLayoutManager(new GridLayoutManager(mContext,4));
        if (mainRewardDialogQuickAdapter==null){
            // The adapter starts with no data; setRewardList later provides the list.
            mainRewardDialogQuickAdapter = new MainRewardDialogQuickAdapter(R.layout.main_reward_list_dialog,null);
        }
        recyclerViewRewardList.setAdapter(mainRewardDialogQuickAdapter);
        // Only taps on the item's root layout id reach the child-click listener below.
        mainRewardDialogQuickAdapter.addChildClickViewIds(R.id.constraintLayout_reward_dialog_item);
        mainRewardDialogQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping the gift that is already selected does nothing. Otherwise every flag is
                // cleared and only the tapped one is set, so exactly one gift stays checked; for
                // example, tapping position 2 while 0 is checked moves the mark from 0 to 2.
                if (!mRewardList.get(position).isCheck){

                    Iterator<MainRewardDialogBean> iterator = mRewardList.iterator();
                    while (iterator.hasNext()){
                        iterator.next().isCheck=false;
                    }
                    mRewardList.get(position).isCheck = true;
                    mRewardCheckBean = mRewardList.get(position);
                    // Re-submitting the same list and notifying redraws every cell, so both the
                    // old and the new selection update.
                    mainRewardDialogQuickAdapter.setNewData(mRewardList);
                    mainRewardDialogQuickAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shared handler for the four buttons wired in RewardBottomDialog_ViewBinding, dispatched by
     * view id.
     */
    @OnClick({R.id.textView_chargeBtn, R.id.textView_rewardBtn, R.id.imageView_reducePic, R.id.imageView_addPic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_chargeBtn:
                // Closes the reward sheet before opening the wallet screen.
                cancel();
                mContext.startActivity(new Intent(mContext, UserMyWalletActivity.class));
                break;
            case R.id.textView_rewardBtn:
                //打赏 数量
                mRewardNum = Integer.parseInt(textViewRewardNum.getText().toString());
                if (mRewardCheckBean==null){
                    ToastUtils.showShort("请选择打赏礼物");
                    return;
                }
                //消耗喵币
                int coinConsume = mRewardCheckBean.costCoin * mRewardNum;
                //消耗橘券
                int archConsume = mRewardCheckBean.costArch * mRewardNum;

                //我当前余额 喵币
                int coinBalance;
                //橘券
                int archBalance;

                //我当前账户余额(喵币)
                if (!TextUtils.isEmpty(MMKVUserManager.getInstance().getMbNum())){
                    // A non-empty cached string is used first, otherwise the SettingManager
                    // balance; show uses the same order for the labels.
                    coinBalance = Integer.parseInt(MMKVUserManager.getInstance().getMbNum());
                }else {
                    coinBalance = SettingManager.getInstance().getCoinBalance();
                }
                //我当前账户余额(橘券)
                if (!TextUtils.isEmpty(MMKVUserManager.getInstance().getJqNum())){
                    archBalance = Integer.parseInt(MMKVUserManager.getInstance().getJqNum());
                }else {
                    archBalance = SettingManager.getInstance().getArchBalance();
                }
                //如果打赏的喵币大于我当前账户余额(喵币)
                //如果喵币和橘券都不足提示充值
                if (coinConsume > coinBalance && ((archConsume > 0 && archConsume > archBalance) || archConsume == 0)) {
                    if (baseTwoBtnDialog == null) {
                        baseTwoBtnDialog = new BaseTwoBtnDialog(mContext, this, 2);
                    }
                    baseTwoBtnDialog.setTitleContent("温馨提示",
                            "(;\u00b4\u0f0e\u0eb6\u0679\u0f0e\u0eb6`)您的账户喵币橘券余额不足，请先充值后再试一下哦~",
                            "取消", "去充值");
                    baseTwoBtnDialog.show();
                }else {
                    // The sheet closes before the request is handed on; mPostion, set through
                    // setmPostion, passes through unchanged.
                    cancel();
                    //打赏
                    mView.rewardBtn(archConsume, coinConsume, mRewardUid, mRewardCheckBean.propId, mRewardNum, mClassId, mClassType,mRewardTotalNum,mPostion);

                }


                break;
            case R.id.imageView_reducePic:
                mRewardNum = Integer.parseInt(textViewRewardNum.getText().toString());
                // This button never takes the quantity below 1; at 1 the same value is written
                // back.
                if (mRewardNum > 1) {
                    --mRewardNum;
                }
                textViewRewardNum.setText(mRewardNum + "");

                break;
            case R.id.imageView_addPic:
                mRewardNum = Integer.parseInt(textViewRewardNum.getText().toString());

                // No upper limit is applied here; affordability is checked only when the reward
                // button is pressed.
                ++mRewardNum;

                textViewRewardNum.setText(mRewardNum + "");


                break;
            default:
                break;
        }
    }


    /**
     * 设置清除 为默认
     */
    private void setClearData(){
        // Resets the quantity to 1 and redraws the grid. The selection flags and mRewardCheckBean
        // are left as they are, so the gift chosen last stays checked.
        textViewRewardNum.setText("1");

        mainRewardDialogQuickAdapter.setNewData(mRewardList);

        mainRewardDialogQuickAdapter.notifyDataSetChanged();
    }

    /**
     * 隐藏dialog
     */
    public void cancel() {
        if (null != mDialog) {
            mDialog.cancel();
        }

    }

    /**
     * 显示dialog
     */
    public void show() {
        if (null != mDialog) {

            //喵币数量
            textViewBalanceMb.setText((!TextUtils.isEmpty(MMKVUserManager.getInstance().getMbNum())?MMKVUserManager.getInstance().getMbNum():SettingManager.getInstance().getCoinBalance())+"喵币");

            // Both labels use the same fallback as the reward check, the cached string when
            // non-empty or else the SettingManager value, with the unit appended.
            textViewBalanceJq.setText((!TextUtils.isEmpty(MMKVUserManager.getInstance().getJqNum())?MMKVUserManager.getInstance().getJqNum():SettingManager.getInstance().getArchBalance())+"橘券");

            // Each opening starts again at a quantity of 1.
            setClearData();

            mDialog.show();

            // Window attributes are applied after show: bottom gravity, full width, and no decor
            // padding so the content reaches the screen edges.
            final Window window = mDialog.getWindow();
            if (null != window) {
                final View decorView = window.getDecorView();
                final WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(windowParams);
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }

    public void setRewardList(List<MainRewardDialogBean> rewardList) {
        // A null or empty list is ignored, leaving any earlier list and selection in place.
        if (rewardList==null||rewardList.size()==0){
            return;
        }
        mRewardList = rewardList;
        // All flags are cleared and the first gift is preselected, so the reward button has a gift
        // even if the user taps none.
        for (MainRewardDialogBean bean : mRewardList) {
            bean.isCheck = false;
        }
        mRewardList.get(0).isCheck = true;
        this.mRewardCheckBean = mRewardList.get(0);

        mainRewardDialogQuickAdapter.setNewData(rewardList);

    }

    /**
     * The prompt's left button needs no extra handling here.
     */
    @Override
    public void leftClick(int flag) {

    }

    @Override
    public void rightBtnClick(int flag) {
        // Opens the wallet screen from the prompt's right button. Unlike the charge button, this
        // path does not cancel the reward sheet.
        mContext.startActivity(new Intent(mContext,UserMyWalletActivity.class));
    }

    /**
     * These setters let one instance be reused for another recipient, target, total or list
     * position; the new values take effect on the next reward click.
     */
    public void setmRewardUid(int mRewardUid) {
        this.mRewardUid = mRewardUid;
    }

    public void setmClassId(int mClassId) {
        this.mClassId = mClassId;
    }

    public void setmRewardTotalNum(int mRewardTotalNum) {
        this.mRewardTotalNum = mRewardTotalNum;
    }

    public void setmPostion(int mPostion) {
        this.mPostion = mPostion;
    }
}
