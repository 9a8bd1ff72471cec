/*
 * Shows one recommended shelf book as a cover, a title and a recommendation text, and opens that
 * book's details screen when the cover is tapped. newInstance puts the book bean into the
 * arguments bundle as a Serializable and also keeps the new instance in the static fragment field.
 * initView reads the bean back and fills the views that UserBookShelfTopFragment_ViewBinding has
 * bound, and onDestroy clears the static reference.
 */
package com.jaltevan.orangecat.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaltevan.model.user.UserBookShelfTopBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.base.BaseFragment;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;

import java.util.Map;

public class UserBookShelfTopFragment extends BaseFragment {

    @BindView(R.id.imageView_bookPic)
    public ShapeableImageView imageViewBookPic;
    @BindView(R.id.textView_bookTitle)
    public TextView textViewBookTitle;
    @BindView(R.id.textView_bookDes)
    public TextView textViewBookDes;

    /**
     * Holds the instance most recently built by newInstance; onDestroy clears it.
     */
    public static UserBookShelfTopFragment fragment;

    /**
     * Filled from the "listBean" argument in initView and read again when the cover is clicked.
     */
    public UserBookShelfTopBean mListBean;

    public UserBookShelfTopFragment() {
    }

    public static UserBookShelfTopFragment newInstance(UserBookShelfTopBean bean) {
        fragment = new UserBookShelfTopFragment();
        Bundle args = new Bundle();
        args.putSerializable("listBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_book_shelf_top_fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            mListBean = (UserBookShelfTopBean) getArguments().getSerializable("listBean");
        }

        // When the cover URL is null or empty, no Glide load is started and the image view keeps
        // what the layout gives it.
        if (!TextUtils.isEmpty(mListBean.getAppBook().getCoverUrl())) {
            Glide.with(this).load(mListBean.getAppBook().getCoverUrl()).into(imageViewBookPic);
        }

        textViewBookTitle.setText(mListBean.getAppBook().getBookTitle());

        textViewBookDes.setText(mListBean.getRecommendation());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccessful(Object data, int requestType, Map map, int total) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            fragment = null;
        }
    }

    @OnClick(R.id.imageView_bookPic)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, BookDetailsActivity.class);
        // The numeric book id is turned into a string by concatenation, so an id of 42 is sent as
        // "42".
        intent.putExtra("bookId", mListBean.getBookId() + "");
        intent.putExtra("position", 18);
        startActivity(intent);
    }
}
