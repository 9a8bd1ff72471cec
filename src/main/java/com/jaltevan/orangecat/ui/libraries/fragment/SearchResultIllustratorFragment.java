/*
 * Illustrator results reuse the author fragment's list, paging, refresh and event handling,
 * changing only the search type, the reply key and the row adapter.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaltevan.model.search.ClassifiedSearchDto;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.libraries.search.SearchResultIllustratorAdapter;
import com.jaltevan.orangecat.commonlib.network.Environment;

/**
 * 插画师的Fragment: the author results' list, paging and refresh, for search type 3 (illustrators).
 */
public class SearchResultIllustratorFragment extends SearchResultAuthorFragment {

    /**
     * The inherited factory would build an author fragment, so this one has its own.
     */
    public static SearchResultIllustratorFragment newInstance(String searchText) {
        SearchResultIllustratorFragment fragment = new SearchResultIllustratorFragment();
        Bundle args = new Bundle();
        args.putString("searchText", searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int searchType() {
        return 3;
    }

    @Override
    protected int requestKey() {
        // The parent's onSuccessful and onFail accept only replies tagged with this key.
        return Environment.API_SEARCH_TYPE_KEY_ILLUSTRATOR;
    }

    @Override
    protected BaseQuickAdapter<ClassifiedSearchDto, BaseViewHolder> createAdapter() {
        // The parent's initView calls this, so this adapter is the one attached to the list, with
        // the author row layout.
        return new SearchResultIllustratorAdapter(R.layout.search_result_author_item, searchAuthorDtoList);
    }
}
