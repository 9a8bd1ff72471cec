/*
 * Shows the bookmarks saved for one book in a vertical list, reading the book id and a caller tag
 * from the fragment arguments. initData loads the list from SettingManager, gives it to the
 * adapter and wires two clicks. The delete icon removes an entry and writes the shortened list
 * back. Tapping a row either opens ReaderBookActivity at the bookmark's chapter, when opened from
 * BookDetailsActivity, or asks the host view to jump to the mark. The host Context must implement
 * HomeContract.ReaderCatalogView, which onAttach checks, and when opened from ReaderBookActivity
 * each time the page becomes visible the list is reloaded from SettingManager.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.ui.libraries.adapter.CatalogBookMarkAdapter;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.readercore.bean.BookMark;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;
import java.util.Map;

/**
 * 书签列表
 */
public class CatalogBookmarkFragment extends BaseFragment {

    /**
     * Filled in by the view-binding constructor; it is null before binding and again after unbind.
     */
    @BindView(R.id.recyclerView_catalogBookMarkList)
    public RecyclerView recyclerView_catalogBookMarkList;

    /**
     * Created only in initData; setUserVisibleHint skips its reload while this is still null.
     */
    public CatalogBookMarkAdapter catalogBookMarkAdapter; //目录的Adapter
    /**
     * Host callback set in onAttach and cleared in onDetach; the row-tap handler checks it for
     * null before use.
     */
    public HomeContract.ReaderCatalogView mView;
    /**
     * 书签数据
     */
    public List<BookMark> bookMarks;

    /**
     * Caller tag from the arguments: "BookDetailsActivity" makes row taps start the reader,
     * "ReaderBookActivity" turns on the reload when visible, and any other value or null sends
     * taps to mView.
     */
    public String catalogFrom;

    /**
     * Key for every SettingManager read and write here, and the "book_id" extra sent to the
     * reader.
     */
    public String bookId;

    @Override
    public int getLayoutId() {
        return R.layout.catalog_book_mark_fragment;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        // getArguments() must not be null, so the fragment has to be created with a Bundle holding
        // "bookId" and "catalogFrom".
        bookId = getArguments().getString("bookId");
        catalogFrom = getArguments().getString("catalogFrom");
        // Both click handlers index this list by adapter position, so it has to hold the same rows
        // in the same order as the adapter.
        bookMarks = SettingManager.getInstance().getBookMarks(bookId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_catalogBookMarkList.setLayoutManager(linearLayoutManager);
        catalogBookMarkAdapter = new CatalogBookMarkAdapter(R.layout.catalog_book_mark_item, bookMarks, bookId);
        recyclerView_catalogBookMarkList.setAdapter(catalogBookMarkAdapter);
        // Registering the delete icon's id is what lets the child-click listener below fire for
        // taps on it.
        catalogBookMarkAdapter.addChildClickViewIds(R.id.imageView_bookCatalogMarkDelete);
        catalogBookMarkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bounds check ignores stale positions, e.g. position 3 when only three bookmarks
            // remain (indexes 0 to 2).
            if (bookMarks != null && bookMarks.size() > 0 && position < bookMarks.size()) {
                bookMarks.remove(position);
                // Saves the whole remaining list under bookId, replacing what was stored before
                // the removal.
                SettingManager.getInstance().updateBookMark(bookId, bookMarks);
                catalogBookMarkAdapter.notifyDataSetChanged();

            }

        });

        catalogBookMarkAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (bookMarks != null && bookMarks.size() > 0) {
                if (!TextUtils.isEmpty(catalogFrom) && catalogFrom.equals("BookDetailsActivity")) {
                    Intent intent = new Intent(mContext, ReaderBookActivity.class);
                    intent.putExtra("book_id", bookId);
                    intent.putExtra("book_title", "");
                    intent.putExtra("from_type", "CatalogFragment");
                    intent.putExtra("content_id", "");
                    // The bookmark's chapter number goes out as text, e.g. chapter 12 becomes
                    // "12".
                    intent.putExtra("order", "" + bookMarks.get(position).chapter);
                    intent.putExtra("auto_ai_listen", "");
                    intent.putExtra("auto_read_book", "no");
                    intent.putExtra("auto_read_book", "false");
                    getActivity().startActivity(intent);

                } else {
                    // After onDetach mView is null and the tap does nothing.
                    if (mView != null) {
                        mView.skipToMark(bookMarks.get(position));
                    }
                }
            }
        });


    }

    @Override
    public void onSuccessful(Object iBaseEntity, int flag, Map data, int total) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here at attach time rather than on
        // the first tap.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change; the reload happens only when opened from
        // ReaderBookActivity, now visible, and after initData has built the adapter. bookMarks is
        // replaced so the handlers index the same fresh list handed to setNewData.
        if (!TextUtils.isEmpty(catalogFrom) && catalogFrom.equals("ReaderBookActivity") && getUserVisibleHint()) {
            if (catalogBookMarkAdapter != null) {
                bookMarks = SettingManager.getInstance().getBookMarks(bookId);
                catalogBookMarkAdapter.setNewData(bookMarks);
                catalogBookMarkAdapter.notifyDataSetChanged();
            }
        }
    }

}
