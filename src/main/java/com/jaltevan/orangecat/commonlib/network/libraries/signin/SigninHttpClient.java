/*
 * Wraps the four sign-in endpoints of SigninHttpService in callback-style methods on one shared
 * client. Each method builds a request body and gets the Retrofit proxy from the inherited
 * getHttpService. It then wraps the caller's SubscriberListener in a MySubscriber with a fixed
 * numeric code, passes both to toSubscribe and registers the subscriber with the caller's
 * ListCompositeDisposable. Results arrive through the listener, not as return values, and
 * disposing the caller's container is how pending calls are cancelled.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.signin;

import android.content.Context;

import com.jaltevan.model.libraries.signin.UserAddUserSignBean;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.MySubscriber;
import com.jaltevan.orangecat.commonlib.network.RequestManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.libraries.request.MendUserSignRequest;

import io.reactivex.Flowable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.List;

import okhttp3.Interceptor;

public final class SigninHttpClient extends RequestManager<SigninHttpService> {

    /**
     * Shared instance; getInstance fills it on first use and returns it afterwards.
     */
    public static SigninHttpClient signinHttpClient = null;

    /**
     * Creates the client only while the field is null, so later calls get the same object.
     */
    public static SigninHttpClient getInstance() {
        if (null == signinHttpClient) {
            signinHttpClient = new SigninHttpClient();
        }
        return signinHttpClient;
    }

     //获取用户的签到信息

    public void getUserSigninInfos (final Context context, ListCompositeDisposable compositeDisposable
            , final SubscriberListener<HttpResult<UserSigninDto>> listener) {
        // The sign-in query sends a plain BaseRequestParams with no extra fields set here.
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        Flowable<HttpResult<UserSigninDto>> baseEntityFlowable = getHttpService(SigninHttpService.class)
                .getUserSigninInfo(baseRequestParams);
        // Code 8000250 differs from the codes of the other three methods here, and false sits
        // where the search client passes its loading flag.
        MySubscriber<HttpResult<UserSigninDto>> subscriber = new MySubscriber<HttpResult<UserSigninDto>>(listener,
                context, 8000250, null, false);
        toSubscribe(baseEntityFlowable, subscriber);
        // Adding the subscriber to the caller's container lets one dispose() cancel this call
        // along with the others the caller started.
        compositeDisposable.add(subscriber);
    }


     //用户签到

    public void getaddUserSign (final Context context, ListCompositeDisposable compositeDisposable
            , final SubscriberListener<HttpResult<UserAddUserSignBean>> listener){
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        Flowable<HttpResult<UserAddUserSignBean>> baseEntityFlowable = getHttpService(SigninHttpService.class)
                .getaddUserSign(baseRequestParams);
        MySubscriber<HttpResult<UserAddUserSignBean>> subscriber = new MySubscriber<HttpResult<UserAddUserSignBean>>(listener,
                context, 8000252, null, false);
        toSubscribe(baseEntityFlowable, subscriber);
        compositeDisposable.add(subscriber);
    }


     //补签

    public void getUserMendusersign(final Context context, ListCompositeDisposable compositeDisposable
            , final SubscriberListener<HttpResult<String>> listener, String counts) {

        // Mend and award share MendUserSignRequest; here only counts is set, so dayNum keeps the
        // default the class gives it.
        MendUserSignRequest baseRequestParams = new MendUserSignRequest();
        baseRequestParams.counts = counts;
        Flowable<HttpResult<String>> baseEntityFlowable = getHttpService(SigninHttpService.class)
                .getUserMendusersign(baseRequestParams);
        MySubscriber<HttpResult<String>> subscriber = new MySubscriber<HttpResult<String>>(listener,
                context, 8000251, null, false);
        toSubscribe(baseEntityFlowable, subscriber);
        compositeDisposable.add(subscriber);
    }



     //获取签到奖励

    public void getUserSignAward(final Context context, ListCompositeDisposable compositeDisposable
            , final SubscriberListener<HttpResult<String>> listener, int dayNum) {

        // Only dayNum is set here; counts keeps its default, the mirror of getUserMendusersign.
        MendUserSignRequest baseRequestParams = new MendUserSignRequest();
        baseRequestParams.dayNum = dayNum;
        Flowable<HttpResult<String>> baseEntityFlowable = getHttpService(SigninHttpService.class)
                .getUserSignAward(baseRequestParams);
        MySubscriber<HttpResult<String>> subscriber = new MySubscriber<HttpResult<String>>(listener,
                context, 8000253, null, false);
        toSubscribe(baseEntityFlowable, subscriber);
        compositeDisposable.add(subscriber);
    }

    /**
     * Returns null instead of a list of OkHttp interceptors to RequestManager.
     */
    @Override
    public List<Interceptor> setInterceptors() {
        return null;
    }
}
