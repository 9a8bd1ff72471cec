/*
 * Handles a tapped Umeng push notification. The body extra is parsed as JSON into a UMessage, and
 * Gson decodes its custom field into a MessageBean. If the splash or main screen already roots a
 * running task, the bean is posted on the default EventBus. Otherwise it is passed to a newly
 * started splash screen. In both cases this activity then finishes.
 */
package com.jaltevan.orangecat;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.jaltevan.model.user.MessageBean;
import com.jaltevan.orangecat.ui.main.UserSplashActivity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends UmengNotifyClickActivity {

    public static String TAG = PushActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        try {
            UMessage msg = new UMessage(new JSONObject(body));
            // Gson returns null for a null or empty custom string, which is why the bean is
            // checked before posting.
            MessageBean messageBean = new Gson().fromJson(msg.custom, MessageBean.class);
            Log.e("PushActivity", String.valueOf(msg.custom));
            // If the splash or main screen is already the root of a task, messageBean goes to
            // EventBus.getDefault().post and no new screen starts.
            if (isExistMainActivity(UserSplashActivity.class) || isExistMainActivity(MainActivity.class)) {
                if (messageBean != null) {
                    EventBus.getDefault().post(messageBean);
                }
            } else {
                Intent start = new Intent(this, UserSplashActivity.class);
                // The bean may be null here; the extra is attached anyway.
                start.putExtra("messageBean", messageBean);
                startActivity(start);
            }
            // Reached only after parsing succeeds; when either exception is caught, the activity
            // is not finished here.
            finish();
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断指定的Activity是否为某个正在运行任务的根Activity
     */
    @TargetApi(29)
    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // A null result means no installed activity matches the class, so false is returned
        // without querying tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            // At most ten running tasks are examined; on recent Android versions this call reports
            // only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            ActivityManager.RunningTaskInfo runningTaskInfo = taskInfoList.get(0);
            int numActivities = taskInfoList.get(0).numActivities;

            Iterator iterator = taskInfoList.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfoT = (ActivityManager.RunningTaskInfo) iterator.next();
                // The loop does not stop on a match, but once flag is true it stays true.
                if (taskInfoT.baseActivity.equals(cmpName)) {
                    flag = true;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }
}
