package com.jaltevan.orangecat.ui.user.activity.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.jaltevan.orangecat.ApplicationContext
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.base.BaseActivity
import com.jaltevan.orangecat.commonlib.utils.DateTimeUtils
import com.jaltevan.orangecat.commonlib.utils.Utils
import com.jaltevan.orangecat.ui.main.WebHtmlActivity
import java.util.Date

class UserAboutOrangecatActivity : BaseActivity<Any?>(), View.OnClickListener {
    override fun initData() {
    }


    override fun initView() {
        setTitleContent(R.drawable.main_black_back_icon, "关于橘子猫", "")
        val textViewVersionName = findViewById<TextView>(R.id.textView_versionCode)
        // The version name comes from Utils with the application context; the safe call skips this
        // when the view is absent.
        textViewVersionName?.text = "橘子猫V" + Utils.getVersionName(ApplicationContext.context())
        val textView_versionBody = findViewById<TextView>(R.id.textView_versionBody)
        textView_versionBody?.let {
            val sb =
                "Copyright  1998 - " + DateTimeUtils.formatDateYear(Date()) + "\n示例公司 版权所有"
            it.text = sb
        }
        // Setting this activity on all three views sends their taps to onClick below.
        findViewById<TextView>(R.id.textView_yhsyxy).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_yszc).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_ptxzsm).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_about_orangecat_activity
    }

    override fun onSuccessful(o: Any, requestCode: Int, parm: Map<*, *>?, total: Int) {

    }

    override fun onClick(v: View?) {
        // Taps are reported to Tracker before any branch is chosen, including ids not matched
        // below.
        Tracker.onClick(v)
        when (v?.id) {
            R.id.textView_ptxzsm -> {
                val intent = Intent(this, WebHtmlActivity::class.java)
                intent.putExtra(
                    "webUrl",
                    "https://res.app.example/Priv/description.html"
                )
                intent.putExtra("title", "平台性质声明")
                startActivity(intent)
            }

            R.id.textView_yszc -> {
                val intent = Intent(this, WebHtmlActivity::class.java)
                intent.putExtra(
                    "webUrl",
                    "https://res.app.example/Priv/privacyPolicy.html"
                )
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }

            R.id.textView_yhsyxy -> {
                val intent = Intent(this, WebHtmlActivity::class.java)
                intent.putExtra(
                    "webUrl",
                    "https://res.app.example/Priv/userServiceProtocol.html"
                )
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }
        }
    }
}
