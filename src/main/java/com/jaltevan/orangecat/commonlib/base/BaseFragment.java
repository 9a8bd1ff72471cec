/*
 * Mirrors BaseActivity's setup for fragments. onAttach stores the context, onCreateView inflates
 * getLayoutId() and binds ButterKnife views to it, and onViewCreated creates the subscription
 * composite before calling initView and initData. onDestroy clears subscriptions, drops the
 * context and unbinds the views. A private helper switches child fragments by showing one and
 * hiding the last one shown, which it tracks in preFragment.
 */
package com.jaltevan.orangecat.commonlib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltevan.orangecat.commonlib.network.SubscriberListener;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements SubscriberListener {
    public Unbinder unbinder;
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public ProgressDialog pd;
    public Fragment preFragment;
    public ListCompositeDisposable listCompositeDisposable;

    /**
     * Returns the transaction uncommitted, so the caller must commit it. A first-time target is
     * added to container rid, tagged with its class name, and the previous fragment is hidden. An
     * already-added target is shown and preFragment is hidden. preFragment then points at the
     * target.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private FragmentTransaction switchFragment(Integer rid, Fragment targetFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.add(rid, targetFragment, targetFragment.getClass().getName());
            if (preFragment != null) {
                transaction.hide(preFragment);
            }
        } else {
            transaction.show(targetFragment).hide(preFragment);
        }
        preFragment = targetFragment;
        return transaction;
    }

    /**
     * Unlike BaseActivity.clear, this only clears and does not dispose, so the same composite
     * still accepts new subscriptions.
     */
    public void clear() {
        if (!getComp().isDisposed()) {
            getComp().clear();
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public ListCompositeDisposable getComp() {
        if (listCompositeDisposable == null) {
            listCompositeDisposable = new ListCompositeDisposable();
        }
        return listCompositeDisposable;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getComp();
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        clear();
        mContext = null;
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Records whether the fragment was hidden, under the key "state_save_is_hidden".
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("state_save_is_hidden", isHidden());
    }

    public void startActivity(Class<?> clazz) {
        // mContext is set in onAttach and nulled in onDestroy.
        startActivity(new Intent(mContext, clazz));
    }

    @Override
    public void onFail(String e, int reqId, Map errorMap) {
    }
}
