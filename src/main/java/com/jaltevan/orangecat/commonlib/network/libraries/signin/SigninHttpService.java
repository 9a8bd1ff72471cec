/*
 * Declares the Retrofit interface for the sign-in endpoints: each method POSTs its argument as the
 * request body to a path under userInfo/ and yields a Flowable of HttpResult, which
 * SigninHttpClient subscribes to.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.signin;

import com.jaltevan.model.libraries.signin.UserAddUserSignBean;
import com.jaltevan.model.libraries.signin.UserSigninDto;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.libraries.request.MendUserSignRequest;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SigninHttpService {

    @POST("userInfo/selectUserSign")
    Flowable<HttpResult<UserSigninDto>> getUserSigninInfo(@Body BaseRequestParams params);

    @POST("userInfo/addUserSign")
    Flowable<HttpResult<UserAddUserSignBean>> getaddUserSign(@Body BaseRequestParams params);


    /**
     * Mend and award both send MendUserSignRequest, each with a different field filled by the
     * client.
     */
    @POST("userInfo/mendUserSign")
    Flowable<HttpResult<String>> getUserMendusersign(@Body MendUserSignRequest params);

    @POST("userInfo/getUserSignAward")
    Flowable<HttpResult<String>> getUserSignAward(@Body MendUserSignRequest params);


}
