/*
 * Lists the chapters of one book and scrolls to the chapter last read. initData reads bookId and
 * catalogFrom from the arguments, loads the saved read progress and sort direction from
 * SettingManager, and requests the chapter list through BookNestHttpClient with flag 9001.
 * onSuccessful receives that list, builds or refreshes the adapter through initAdapter, and
 * scrolls to the current chapter with clamped index math. The sort icon reverses the list in place
 * and saves the new direction; tapping a chapter either opens ReaderBookActivity and finishes the
 * host (when opened from BookDetailsActivity) or asks the host view to jump there.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltevan.model.libraries.bookdetails.ChapterByListSuccessBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.ui.libraries.adapter.CatalogAdapter;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.readercore.bean.BookRecordBean;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 阅读目录
 */
public class CatalogFragment extends BaseFragment {


    /**
     * Host callback set in onAttach and cleared in onDetach; the in-reader tap path checks it for
     * null.
     */
    public HomeContract.ReaderCatalogView mView;
    /**
     * Created on the first non-empty load; later calls to initAdapter only call notifyChapter on
     * it.
     */
    public CatalogAdapter catalogFragmentAdapter; //目录的Adapter
    /**
     * Taken from the arguments, then overwritten by the in-reader tap handler with the tapped
     * chapter's bookId; notifyChapter receives its current value.
     */
    public String bookId;

    /**
     * "BookDetailsActivity" makes taps start the reader and finish the host; "ReaderBookActivity"
     * turns on the re-scroll in setUserVisibleHint.
     */
    public String catalogFrom;

    @BindView(R.id.textView_totalChapter)
    public TextView textView_totalChapter;
    @BindView(R.id.imageView_sortChapter)
    public ImageView imageView_sortChapter;
    @BindView(R.id.recyclerView_catalogList)
    public RecyclerView recyclerViewCatalogList;
    @BindView(R.id.imageView_catalogBackTop)
    public ImageView imageViewCatalogBackTop;

    /**
     * The scroll math treats this list as ascending when orderBy is 0 and descending when it is 1,
     * and the sort icon reverses it in place.
     */
    public List<ChapterByListSuccessBean> chapterByListSuccessBeans;
    /**
     * 0 正序  1倒序
     */
    public int orderBy = 0;

    /**
     * Saved reading progress; the scroll math treats getChapter as 1-based, so chapter 1 maps to
     * row 0 in ascending order.
     */
    public BookRecordBean bookRecordBean;

    @Override
    public int getLayoutId() {
        return R.layout.catalog_fragment;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        bookId = getArguments().getString("bookId");
        // Read before the request is sent so onSuccessful can scroll to it.
        bookRecordBean = SettingManager.getInstance().getCurReadProgress(bookId);
        catalogFrom = getArguments().getString("catalogFrom");
        // The saved direction is sent with the request and also drives the scroll math in
        // onSuccessful.
        orderBy = SettingManager.getInstance().getReadOrderByMMKV(bookId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewCatalogList.setLayoutManager(linearLayoutManager);
        // 9001 tags this request; onSuccessful acts only on that flag.
        BookNestHttpClient.getInstance().chapterByList(mContext, listCompositeDisposable, CatalogFragment.this, bookId, orderBy, 9001);


    }

    @Override
    public void onSuccessful(Object T, int flag, Map data, int total) {
        if (flag == 9001) {
            // Unchecked cast: a 9001 response is taken to be a list of ChapterByListSuccessBean.
            chapterByListSuccessBeans = (List<ChapterByListSuccessBean>) T;
            // An empty list skips the chapter count and adapter setup.
            if (chapterByListSuccessBeans != null && chapterByListSuccessBeans.size() != 0) {
                textView_totalChapter.setText("共" + chapterByListSuccessBeans.size() + "章");
                initAdapter();
            }
            if (chapterByListSuccessBeans == null)
                return;
            int position;
            // Example with 50 chapters while reading chapter 12: ascending gives row 11;
            // descending gives 50 - 12 = 38, where chapter 12 sits once index 0 holds chapter 50.
            if (orderBy == 0) {
                position = bookRecordBean.getChapter() - 1;
            } else {
                position = chapterByListSuccessBeans.size() - bookRecordBean.getChapter();
            }
            // Clamps into the list, e.g. chapter 0 gives -1 and becomes 0, and chapter 60 in a
            // 50-chapter list gives 59 and becomes 49.
            if (position < 0) {
                position = 0;
            }
            if (position > chapterByListSuccessBeans.size() - 1) {
                position = chapterByListSuccessBeans.size() - 1;
            }
            recyclerViewCatalogList.scrollToPosition(position);
        }
    }

    @Override
    public void onFail(String msg, int flag, Map data) {
        super.onFail(msg, flag, data);

    }


    /**
     * Bound by the view-binding class to both icons.
     */
    @OnClick({R.id.imageView_catalogBackTop, R.id.imageView_sortChapter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_catalogBackTop:
                recyclerViewCatalogList.scrollToPosition(0);
                break;
            case R.id.imageView_sortChapter:
                // Nothing to sort before a non-empty list has loaded; the adapter exists from then
                // on.
                if (chapterByListSuccessBeans == null || chapterByListSuccessBeans.size() == 0)
                    return;
                // Reverses in place; initAdapter then refreshes the existing adapter through
                // notifyChapter.
                Collections.reverse(chapterByListSuccessBeans);
                initAdapter();
                // orderBy flips between 0 and 1; the icon's selected state marks descending order.
                if (orderBy == 0) {
                    orderBy = 1;
                    imageView_sortChapter.setSelected(true);
                } else {
                    orderBy = 0;
                    imageView_sortChapter.setSelected(false);

                }
                // Saved so the next initData and the visibility handler start from the new
                // direction.
                SettingManager.getInstance().saveReadOrderByMMKV(bookId, orderBy);
                recyclerViewCatalogList.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof HomeContract.ReaderCatalogView) {
            mView = (HomeContract.ReaderCatalogView) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * The first call creates the adapter with the list and the tap handler and attaches it to the
     * RecyclerView; each later call only calls notifyChapter(bookId).
     */
    private void initAdapter() {
        if (catalogFragmentAdapter == null) {
            catalogFragmentAdapter = new CatalogAdapter(getContext(), chapterByListSuccessBeans, bookId);
            catalogFragmentAdapter.setOnItemClickListener(position -> {
                if (chapterByListSuccessBeans == null) return;
                if (chapterByListSuccessBeans.size() == 0) return;

                // From the book details screen the reader starts with the tapped chapter's
                // contentId and sort, and the host activity is finished.
                if (!TextUtils.isEmpty(catalogFrom) && "BookDetailsActivity".equals(catalogFrom)) {
                    Intent intent = new Intent(mContext, ReaderBookActivity.class);
                    intent.putExtra("book_id", bookId);
                    intent.putExtra("book_title", "");
                    intent.putExtra("from_type", "CatalogFragment");
                    intent.putExtra("content_id", "" + chapterByListSuccessBeans.get(position).contentId);
                    intent.putExtra("order", "" + chapterByListSuccessBeans.get(position).sort);
                    intent.putExtra("auto_ai_listen", "");
                    intent.putExtra("auto_read_book", "no");
                    intent.putExtra("auto_read_book", "false");
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    if (mView != null) {
                        // bookId is taken from the tapped chapter before the host is told which
                        // chapter to open.
                        bookId = "" + chapterByListSuccessBeans.get(position).bookId;
                        mView.skipToChapter(chapterByListSuccessBeans.get(position).sort);
                    }
                }
            });
            recyclerViewCatalogList.setAdapter(catalogFragmentAdapter);
        } else {
            catalogFragmentAdapter.notifyChapter(bookId);

        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every visibility change but acts only when opened from ReaderBookActivity. When
        // visible with an adapter and a bookId, it reloads progress and direction from
        // SettingManager, then jumps to the top and on to the current chapter using the same
        // clamped math as onSuccessful.
        super.setUserVisibleHint(isVisibleToUser);
        if (!TextUtils.isEmpty(catalogFrom) && catalogFrom.equals("ReaderBookActivity")) {
            int position = 0;
            if (getUserVisibleHint() && catalogFragmentAdapter != null && !TextUtils.isEmpty(bookId)) {
                bookRecordBean = SettingManager.getInstance().getCurReadProgress(bookId);
                orderBy = SettingManager.getInstance().getReadOrderByMMKV(bookId);
                catalogFragmentAdapter.notifyChapter(bookId);
            }
            recyclerViewCatalogList.scrollToPosition(0);

            if (chapterByListSuccessBeans != null) {
                if (orderBy == 0) {
                    position = bookRecordBean.getChapter() - 1;
                } else {
                    position = chapterByListSuccessBeans.size() - bookRecordBean.getChapter();
                }
                if (position < 0) {
                    position = 0;
                }
                if (position > chapterByListSuccessBeans.size() - 1) {
                    position = chapterByListSuccessBeans.size() - 1;
                }
                recyclerViewCatalogList.scrollToPosition(position);
            }
        }
    }

}
