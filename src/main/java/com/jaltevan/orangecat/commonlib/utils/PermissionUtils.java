/*
 * Gathers runtime permissions in three steps: permission() expands and deduplicates the names into
 * a new instance, callback() stores the listener and returns the same instance for chaining, and
 * request() works out which names are still missing and hands only those, with the listener, to a
 * RequestFragment. The fragment asks in its onCreate and answers from onRequestPermissionsResult,
 * so that answer arrives later, while the nothing-missing and no-activity cases answer before
 * request() returns. The fragment keeps its own copy of the missing names and of the listener
 * taken at request() time.
 */
package com.jaltevan.orangecat.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaltevan.orangecat.ApplicationContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions. Names may be single permissions or the storage permission group
 * ("android.permission-group.STORAGE"), which stands for the storage permissions of the running
 * platform. request() asks the user from the activity on top (see ActivityMgr) through a
 * fragment without a view, and answers the callback once: onGranted when every permission is
 * granted, onDenied otherwise (also when no activity is there to ask from).
 */
public class PermissionUtils {

    private static final String GROUP_STORAGE = "android.permission-group.STORAGE";
    private static final String FRAGMENT_TAG = "PermissionUtils.request";

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Already expanded, free of duplicates and nulls, in first-seen order.
     */
    private final String[] mPermissions;
    private SimpleCallback mCallback;

    private PermissionUtils(String[] permissions) {
        mPermissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(expand(permissions));
    }

    /**
     * True when every named permission (groups expanded) is granted to the app.
     */
    public static boolean isGranted(String... permissions) {
        // No names, or only nulls, leave nothing to check, so the answer is true.
        for (String permission : expand(permissions)) {
            if (ContextCompat.checkSelfPermission(ApplicationContext.context(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        // Checked again here rather than in permission(), so a grant made in between is not asked
        // for twice.
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(ApplicationContext.context(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (mCallback != null) {
                mCallback.onGranted();
            }
            return;
        }
        Activity top = ActivityMgr.getInstance().getTopActivity();
        // A null top activity also fails the instanceof test; these cases answer onDenied without
        // showing anything.
        if (!(top instanceof FragmentActivity) || top.isDestroyed()) {
            if (mCallback != null) {
                mCallback.onDenied();
            }
            return;
        }
        FragmentManager manager = ((FragmentActivity) top).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = mCallback;
        // The fragment has no view, so it is added without a container; state loss is allowed so
        // the add does not throw after the activity saved its state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static String[] expand(String... permissions) {
        // The set drops duplicates: the storage group plus READ_EXTERNAL_STORAGE below API 33
        // gives two names, not three.
        Set<String> result = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (GROUP_STORAGE.equals(permission)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.add(Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        result.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        result.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else if (permission != null) {
                    result.add(permission);
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * Asks once when created and removes itself after the answer. Recreated by the system after a
     * process death it has no callback and just goes away.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5045;
        String[] permissions;
        SimpleCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Besides an instance recreated by the system, callback is also null when request()
            // ran without a callback, so callback() must come before request() or the user is
            // never asked.
            if (permissions == null || callback == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, as when the request is interrupted, starts granted at false
            // and counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The callback is cleared before answering, so a repeated result finds null and
            // answers nothing.
            SimpleCallback answer = callback;
            callback = null;
            remove();
            if (answer != null) {
                if (granted) {
                    answer.onGranted();
                } else {
                    answer.onDenied();
                }
            }
        }

        private void remove() {
            // getParentFragmentManager throws for a fragment that is not added, so removal is
            // skipped then.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
