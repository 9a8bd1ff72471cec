/*
 * Parses a JSON reward response into GetAllGiveRewardBean and passes its source list to a
 * RewardBottomDialog held in a shared Ref. On error, it shows the error text as a short toast.
 */
package com.jaltevan.orangecat.ui.readercore

import com.jaltevan.model.libraries.bookdetails.GetAllGiveRewardBean
import com.jaltevan.orangecat.commonlib.utils.JsonUtils
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.ui.dynamic.dialog.RewardBottomDialog
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback
import kotlin.jvm.internal.Ref

class RewardOtherCallback(private val rewardBottomDialogRef: Ref.ObjectRef<*>) :
    INetCommCallback<String> {
    override fun onResponse(t: String?) {
        val getAllGiveRewardBean = JsonUtils.json2Bean(t, GetAllGiveRewardBean::class.java)
        // The Ref is untyped. A null element skips the update, and an element of any other type
        // throws ClassCastException.
        val rewardBottomDialog = rewardBottomDialogRef.element as RewardBottomDialog?
        rewardBottomDialog?.setRewardList(getAllGiveRewardBean.source)
    }

    override fun onError(code: Int, errDesc: String?) {
        ToastUtils.showShort(errDesc)
    }
}
