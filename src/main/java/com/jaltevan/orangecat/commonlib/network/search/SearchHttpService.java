/*
 * Retrofit interface for the search features: the two search levels POST a body under search/, and
 * the hot list POSTs to booknest/getHotBookList with no parameters; every method yields a Flowable
 * of HttpResult wrapping a list.
 */
package com.jaltevan.orangecat.commonlib.network.search;

import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.model.search.HotEntity;
import com.jaltevan.model.search.SearchKeyDto;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.search.request.SearchLevelTwoRqusest;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchHttpService {

    @POST("search/searchLevelOne")
    Flowable<HttpResult<List<SearchKeyDto>>> searchKey (@Body HashMap<String, String> search);

    @POST("search/searchLevelTwo")
    Flowable<HttpResult<List<ClassifiedSearchDto>>> searchFiction (@Body SearchLevelTwoRqusest request);

    @POST("booknest/getHotBookList")
    Flowable<HttpResult<List<HotEntity>>> getHotKey ();


}
