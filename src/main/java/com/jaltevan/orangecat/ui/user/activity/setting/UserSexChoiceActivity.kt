/*
 * Lets the user pick one of two preference ids (1 for the boy image, 2 for the girl image) and
 * saves it through UserHttpClient, which reports back to this activity via onSuccessful or onFail.
 * The int extra sex_choice_tag picks the mode. When it is 1, which is also the default when the
 * extra is absent, a tap on either image saves at once and the finish button is hidden. Any other
 * value fetches the stored preference to preselect an image, lets the images toggle, and saves
 * only from the finish button. After a save, isFinish decides between simply closing and opening
 * MainActivity first.
 */
package com.jaltevan.orangecat.ui.user.activity.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.applog.tracker.Tracker
import com.jaltevan.model.user.UserPreferenceInfoBean
import com.jaltevan.orangecat.MainActivity
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient
import com.jaltevan.orangecat.commonlib.utils.DisplayUtils
import com.jaltevan.orangecat.commonlib.utils.RefreshEvent
import com.jaltevan.orangecat.commonlib.utils.ToastUtils
import com.jaltevan.orangecat.util.QuickClickUtils

import org.greenrobot.eventbus.EventBus

class UserSexChoiceActivity : BaseActivity<View>(), View.OnClickListener {

    /**
     * Id sent to saveUserPerfrence and compared with the MMKV copy on success; 1 pairs with the
     * boy image and 2 with the girl image.
     */
    var mPreferenceId = 1
    var mPreferenceBean: UserPreferenceInfoBean? = null

    /**
     * Set true only by the finish button and false by either image; after the save it chooses
     * between finish() alone (true) and starting MainActivity then finishing (false).
     */
    var isFinish = false

    override fun getLayoutId(): Int = R.layout.user_sex_choice_activity

    override fun showToolBar(): Boolean = false

    override fun initData() {
        // The saved preference is fetched only in toggle mode, where its answer preselects an
        // image; a null intent also counts as toggle mode here.
        if(intent == null || intent!!.getIntExtra("sex_choice_tag",1) != 1){
            UserHttpClient.getInstance().checkUserPerfrence(this,listCompositeDisposable,this)
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.imageView_boyChoice).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageView_girlChoice).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_finishBtn).setOnClickListener(this)

        // In immediate-save mode there is nothing to confirm, so the finish button is hidden.
        if(intent != null && intent!!.getIntExtra("sex_choice_tag",1) == 1){
            DisplayUtils.gone(findViewById<TextView>(R.id.textView_finishBtn))
        }else{
            DisplayUtils.visible(findViewById<TextView>(R.id.textView_finishBtn))
        }
    }

    override fun onClick(view: View?) {
        Tracker.onClick(view)
        if(view == findViewById<ImageView>(R.id.imageView_boyChoice)){
            isFinish = false
            if(intent != null && intent!!.getIntExtra("sex_choice_tag",1) == 1){
                // The save request goes out only while QuickClickUtils.isFastClick is true;
                // otherwise the tap does nothing.
                if(QuickClickUtils.isFastClick){
                    mPreferenceId = 1
                    UserHttpClient.getInstance().saveUserPerfrence(this,listCompositeDisposable,this,mPreferenceId)
                }
            }else{
                // In toggle mode, selecting one image clears the other, so at most one is selected
                // when the finish button reads them.
                if(!findViewById<ImageView>(R.id.imageView_boyChoice).isSelected){
                    findViewById<ImageView>(R.id.imageView_boyChoice).isSelected = true
                    findViewById<ImageView>(R.id.imageView_girlChoice).isSelected = false
                }
            }
        }else if(view == findViewById<ImageView>(R.id.imageView_girlChoice)){
            isFinish = false
            if(intent != null && intent!!.getIntExtra("sex_choice_tag",1) == 1){
                if(QuickClickUtils.isFastClick){
                    mPreferenceId = 2
                    UserHttpClient.getInstance().saveUserPerfrence(this,listCompositeDisposable,this,mPreferenceId)
                }
            }else{
                if(!findViewById<ImageView>(R.id.imageView_girlChoice).isSelected){
                    findViewById<ImageView>(R.id.imageView_girlChoice).isSelected = true
                    findViewById<ImageView>(R.id.imageView_boyChoice).isSelected = false
                }
            }
        }else if(view == findViewById<TextView>(R.id.textView_finishBtn)){
            // isFinish is set before the empty check, so it stays true even when the toast path
            // returns early.
            if(QuickClickUtils.isFastClick){
                isFinish = true
                if(!findViewById<ImageView>(R.id.imageView_boyChoice).isSelected && !findViewById<ImageView>(R.id.imageView_girlChoice).isSelected){
                    ToastUtils.showShort("您还没有选择哦~")
                    return
                }
                // Because the images are kept exclusive, boy unselected here means girl selected:
                // for example, tapping girl then finish gives id 2.
                if(!findViewById<ImageView>(R.id.imageView_boyChoice).isSelected){
                    mPreferenceId = 2
                }else{
                    mPreferenceId = 1
                }
                UserHttpClient.getInstance().saveUserPerfrence(this,listCompositeDisposable,this,mPreferenceId)
            }
        }
    }

    /**
     * On a failed save the error is shown and the screen still leaves the same way as on success,
     * but the preference id is not written to MMKV and no refresh event is posted.
     */
    override fun onFail(errorHint: String?, httpcode: Int, parm: MutableMap<Any?, Any?>?) {
        ToastUtils.showShort(errorHint)

        // 5073: save user preference
        if(httpcode == 5073){
            if(isFinish){
                finish()
            }else{
                // The slide transition is requested only on this failure path, not in
                // onSuccessful.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
                startActivity(MainActivity::class.java)
                finish()
            }
        }
    }

    override fun onSuccessful(o: Any, requestCode: Int, parm: MutableMap<*, *>?, total: Int) {
        // 5073: save user preference, 5074: check user preference
        if(requestCode == 5073){
            // Stores and broadcasts only on change: with 1 stored and 2 chosen, it writes 2 and
            // posts REFRESH_LIGHT_SEX_LIST; with 2 stored and 2 chosen, it skips both.
            if(MMKVUserManager.getInstance().getUserPreferenceId() != mPreferenceId){
                MMKVUserManager.getInstance().saveUserPreferenceId(mPreferenceId)
                EventBus.getDefault().post(RefreshEvent.REFRESH_LIGHT_SEX_LIST)
            }
            if(isFinish){
                finish()
            }else{
                startActivity(MainActivity::class.java)
                finish()
            }
        }else if(requestCode == 5074){
            // The cast assumes the check response is a UserPreferenceInfoBean; any other type
            // throws ClassCastException.
            mPreferenceBean = o as UserPreferenceInfoBean

            // Site 1 selects the boy image and site 2 the girl image; any other value leaves both
            // images as they were.
            if(mPreferenceBean != null && mPreferenceBean!!.site == 1){
                findViewById<ImageView>(R.id.imageView_boyChoice).isSelected = true
                findViewById<ImageView>(R.id.imageView_girlChoice).isSelected = false
            }else if(mPreferenceBean != null && mPreferenceBean!!.site == 2){
                findViewById<ImageView>(R.id.imageView_girlChoice).isSelected = true
                findViewById<ImageView>(R.id.imageView_boyChoice).isSelected = false
            }
        }
    }
}
