/*
 * Lets the reader buy either all chapters or only this chapter, and shows the prices and account
 * balances. The init block inflates the layout and wires both buttons. A click that passes the
 * fast-click check records the choice in type, highlights the chosen button and forwards the
 * auto-subscribe checkbox state to buyChapterInterface. setData fills the price and balance texts
 * and resets the highlight and the checkbox. setRefreshRewardCion redraws only the balance, using
 * SettingManager.
 */
package com.jaltevan.orangecat.ui.readercore.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.ui.readercore.basemvp.utils.Utils
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager

/**
 * 描 述：购买选择
 */
class PurchaseSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * The last choice clicked: 0 for all chapters, 1 for this chapter. setData does not reset it.
     */
    var type = 0
    /**
     * While this is null, clicks still change type and the highlight, but no purchase is
     * requested.
     */
    var buyChapterInterface: BuyChapterInterface? = null
    
    /**
     * Both callbacks receive whether the auto-subscribe checkbox was checked at click time.
     */
    interface BuyChapterInterface{
        fun buyAllChapter(isAutoSubscribe: Boolean)
        fun buyThisChapter(isAutoSubscribe: Boolean)
    }
    
    init {
        View.inflate(context, R.layout.layout_reader_purchase_section_view, this)
        findViewById<Button>(R.id.button_subscribeAllChapter)!!
                .setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        Tracker.onClick(v)
                        // A click rejected by Utils.isFastClick is dropped entirely, with no
                        // highlight change and no callback.
                        if(!Utils.isFastClick()){
                            type = 0
                            // The chosen button gets the read-now drawable and the other gets the
                            // section drawable, so only one looks selected.
                            findViewById<Button>(R.id.button_subscribeAllChapter)!!.background = resources.getDrawable(R.drawable.book_detail_read_now_btn)
                            findViewById<Button>(R.id.button_subscribeThisChapter)!!.background = resources.getDrawable(R.drawable.reader_purchase_section_btn)

                            // The checkbox is read when the click happens, so a change the user
                            // makes after setData still counts.
                            if(buyChapterInterface != null) buyChapterInterface?.buyAllChapter(findViewById<CheckBox>(R.id.checkbox_AutoSubscribeNextChapter)!!.isChecked)
                        }
                    }

                })
                

        findViewById<Button>(R.id.button_subscribeThisChapter)!!
                .setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        Tracker.onClick(v)
                        if(!Utils.isFastClick()){
                            // Mirrors the all-chapters handler, with the roles of the two buttons
                            // swapped.
                            type = 1
                            findViewById<Button>(R.id.button_subscribeThisChapter)!!.background = resources.getDrawable(R.drawable.book_detail_read_now_btn)
                            findViewById<Button>(R.id.button_subscribeAllChapter)!!.background = resources.getDrawable(R.drawable.reader_purchase_section_btn)

                            if(buyChapterInterface != null) buyChapterInterface?.buyThisChapter(findViewById<CheckBox>(R.id.checkbox_AutoSubscribeNextChapter)!!.isChecked)
                        }
                    }

                })
        

    }

    /***
     * 设置选择
     */
    fun setData(
        totalPrice: Int,
        pric: Int,
        archBalance: Int,
        coinBalance: Int
    ) {
        findViewById<Button>(R.id.button_subscribeAllChapter)!!.background = resources.getDrawable(R.drawable.book_detail_read_now_btn)
        // Makes all chapters look selected again, but uses a different unselected drawable for
        // this button than the click handlers do.
        findViewById<Button>(R.id.button_subscribeThisChapter)!!.background = resources.getDrawable(R.drawable.dynamic_publish_text_uncheck27_btn)
        findViewById<TextView>(R.id.textView_readThisChapterNeedCoin)!!.text = pric.toString()
        findViewById<TextView>(R.id.textView_readAllChapterNeedCoin)!!.text = totalPrice.toString()
        // Shows coins first, then vouchers; for example, coinBalance 120 and archBalance 5 give
        // "120喵币/5橘券".
        findViewById<TextView>(R.id.textView_readerAccountBalance)!!.text = coinBalance.toString() + "喵币/"+archBalance.toString()+"橘券"
        // Auto-subscribe is re-checked on every call, whatever the user chose before.
        findViewById<CheckBox>(R.id.checkbox_AutoSubscribeNextChapter)!!.isChecked = true
    }




    /***
     * 更新金币、打赏显示
     */
    fun setRefreshRewardCion() {
        // The update is skipped if the balance text view is not found.
        if(findViewById<TextView>(R.id.textView_readerAccountBalance) !=null) {
            val giftBalance =
                    SettingManager.getInstance().archBalance
            val coinBalance = SettingManager.getInstance().coinBalance
            // Uses the balances stored in SettingManager rather than passed-in values, in the same
            // coins/vouchers format as setData.
            findViewById<TextView>(R.id.textView_readerAccountBalance)!!.text = coinBalance.toString() + "喵币/" + giftBalance.toString() + "橘券"
        }
    }



}
