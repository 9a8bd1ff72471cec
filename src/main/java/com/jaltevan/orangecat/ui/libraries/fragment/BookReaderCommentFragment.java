/*
 * Shows the comments attached to one paragraph of a book inside a full-screen dialog, where the
 * reader can page through them, post a new paragraph comment, reply, like, expand replies and
 * delete their own comments. The fragment arguments supply the book id, content id, paragraph
 * text, paragraph index and comment count. onViewCreated binds the views, attaches the adapter
 * over the shared mCommentList and loads page 1. Every network call passes this fragment as its
 * listener, and onSuccessful switches on the result code to update mCommentList and redraw the
 * adapter. The fields parentId, duanReviewGiveLikePosition and childPostion carry state from a
 * click to the later send or response, so they are set before each request.
 */
package com.jaltevan.orangecat.ui.libraries.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.interfacebehavior.DuanReviewReplayListener;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.dynamic.DynamicHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.BookNestHttpClient;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddComments;
import com.jaltevan.orangecat.commonlib.network.libraries.request.AddCommentsRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookCommentBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.BookDuanReviewRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.FindReplyCommentBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.FindReplyCommentRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.GetParagraphListRequestBean;
import com.jaltevan.orangecat.commonlib.network.libraries.request.ReaderBookGiveLikeRequestBean;
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.ToastUtils;
import com.jaltevan.orangecat.commonlib.utils.UMStatisticsReportUtils;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;
import com.jaltevan.orangecat.ui.readercore.adapter.DuanReviewAdapter;
import com.jaltevan.orangecat.ui.readercore.base.BaseFragment;
import com.jaltevan.orangecat.ui.readercore.utils.ToastUtil;
import com.jaltevan.orangecat.ui.readercore.view.Pop;
import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;
import com.jaltevan.orangecat.ui.user.activity.UserPersonalHomeActivity;
import com.jaltevan.orangecat.view.SuperTextView;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc   : 看书界面里面的段评
 */
public class BookReaderCommentFragment extends BaseFragment implements SubscriberListener, View.OnClickListener, DuanReviewReplayListener {
    public TextView paragraphComment;
    public RecyclerView recycleView;
    public TextView commentCount;
    public SmartRefreshLayout smartRefreshLayout_bookReaderParagraph;
    public ShapeableImageView shapeableImageView_headImage;
    public ImageView closeComment;
    /**
     * Book id taken from the arguments; it goes into the list, save and reply requests, and into
     * the reply box data when a new paragraph comment is started.
     */
    public String bookId;
    /**
     * Paragraph text from the arguments, shown at the top of the dialog and sent with new
     * paragraph comments and replies.
     */
    public String paragraph;
    public RelativeLayout readerCommentRoot;
    public SuperTextView commentInput;
    /**
     * Decides what the reply box's send button does: empty means a new top-level paragraph
     * comment, and a comment id means a reply to that comment.
     */
    public String parentId;

    public static String BOOK_ID = "book_id";
    public static String CONTENT_ID = "content_id";
    public static String PARAGRAPH = "paragraph";
    public static String PARAGRAPH_INDEX = "paragraph_index";
    public static String TOTAL_NUM = "totalNum";

    /**
     * Paragraph index and content id from the arguments; together with bookId they select which
     * paragraph's comments the list request returns.
     */
    public String paragraph_index;
    public String content_id;
    /**
     * Comment count as passed in the arguments; it is only written into the header text, which is
     * not recounted after a post or delete.
     */
    public String totalNum;
    public int mPageSize = 10;
    /**
     * One-based page number for the list request. Load-more raises it, a post, reply or delete
     * resets it to 1, and a failed load-more lowers it again.
     */
    public int mPage = 1;
    /**
     * Reply input popup, created on first use and then reused, so its send listener is attached
     * only once.
     */
    public Pop mCommentPop;
    /**
     * Backing list shared with duanReviewAdapter. Loading page 1 replaces the reference, so the
     * adapter is handed the new list through setNewData each time.
     */
    public List<BookCommentBean> mCommentList = new ArrayList<>();
    public DuanReviewAdapter duanReviewAdapter;
    public int commentId;
    /**
     * Request body for a new paragraph comment. onClick fills the book and paragraph fields, and
     * addDuanReview later adds the text and pithy flag before sending.
     */
    public BookDuanReviewRequestBean bookDuanReviewRequestBean;
    public int mLoginUser_id;
    public ListCompositeDisposable listCompositeDisposable;
    /**
     * Index of the top-level comment last clicked. The like, child like and see-more responses
     * read it to find which row to update, so it has to still point at the same row when they
     * arrive.
     */
    public int duanReviewGiveLikePosition = 0;
    /**
     * Index of the child reply whose like is pending, read together with
     * duanReviewGiveLikePosition when the child like succeeds.
     */
    public int childPostion = 0;

    /**
     * Creates the request container on demand. After onDestroyView clears the field, the next
     * request gets a fresh container instead of a disposed one.
     */
    public ListCompositeDisposable getComp() {
        if (listCompositeDisposable == null) {
            listCompositeDisposable = new ListCompositeDisposable();
        }
        return listCompositeDisposable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Disposing cancels requests still running, so their callbacks do not touch views that no
        // longer exist. Clearing the field lets getComp build a new container.
        if (listCompositeDisposable != null) {
            listCompositeDisposable.dispose();
            listCompositeDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reader_comment_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here. A missing key gives null, for example a null
        // paragraph leaves the header text empty.
        bookId = getArguments().getString(BOOK_ID);
        content_id = getArguments().getString(CONTENT_ID);
        paragraph_index = getArguments().getString(PARAGRAPH_INDEX);
        paragraph = getArguments().getString(PARAGRAPH);
        totalNum = getArguments().getString(TOTAL_NUM);
        String userId = UserUtils.getUserId();
        // A logged-out user with a null id becomes 0. A non-numeric id string would throw
        // NumberFormatException.
        mLoginUser_id = Integer.parseInt(userId == null ? "0" : "" + userId);
        // Order matters: initView must bind the views before the adapter is attached and getData
        // sets listeners and fires the first request.
        initView(view);
        paragraphComment.setText(paragraph);
        setMessageBoardlistAdapter();
        getData();
    }

    private void getData() {
        GlideLoadUtils.getInstance().glideLoad(this, MMKVUserManager.getInstance().getUserAvatar(), shapeableImageView_headImage);
        // Header label built from the argument string, for example totalNum "5" gives 本段评论(5).
        commentCount.setText("本段评论(" + totalNum + ")");
        // Start from the first page; the response for page 1 replaces the list instead of
        // appending.
        mPage = 1;
        getCommentlist();
        smartRefreshLayout_bookReaderParagraph.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request is sent. onFail steps it back if the load fails, so
                // the same page is retried.
                mPage++;
                getCommentlist();
            }
        });
        duanReviewAdapter.addChildClickViewIds(R.id.view_longClick, R.id.textView_commentLikeTotal, R.id.circleImageView_headPicture);
        duanReviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored for every child click, but only the like response (case 1016) reads it.
            duanReviewGiveLikePosition = position;
            switch (view.getId()) {
                case R.id.view_longClick:
                    UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("yueduqi", getActivity());
                    // A non-empty parentId makes the popup's send call issueComment, with this
                    // comment's id as the parent.
                    parentId = mCommentList.get(position).id + "";
                    if (UserUtils.isLogin()) {
                        // The commenter's user name goes in as the popup title; only logged-in
                        // users get the input box, and the rest are sent to the login screen.
                        setPopView(parentId, mCommentList.get(position).userInfo.userName, "");
                    } else {
                        startActivity(new Intent(mContext, UserLoginActivity.class));
                    }
                    break;
                case R.id.textView_commentLikeTotal:
                    ReaderBookGiveLikeRequestBean readerBookGiveLikeRequestBean = new ReaderBookGiveLikeRequestBean();
                    // Liking a top-level comment is sent with request tag 1016. onSuccessful then
                    // marks the row at duanReviewGiveLikePosition as liked locally instead of
                    // reloading.
                    readerBookGiveLikeRequestBean.commentId = mCommentList.get(position).id;
                    readerBookGiveLikeRequestBean.type = 1;
                    BookNestHttpClient.getInstance().addCommentLike(mContext, getComp(), this, 1016, readerBookGiveLikeRequestBean);
                    break;
                case R.id.circleImageView_headPicture:
                    Intent intent = new Intent(getContext(), UserPersonalHomeActivity.class);
                    // The profile screen receives the commenter's user id as a string extra.
                    intent.putExtra("mUserId", mCommentList.get(position).userId + "");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });
        duanReviewAdapter.addChildLongClickViewIds(R.id.view_longClick);
        duanReviewAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The comment's text view is used as the anchor for the delete popup, so the popup
                // appears above the text and not the whole row.
                View derView = adapter.getViewByPosition(position, R.id.textView_commentContent);
                // only the author of a comment may delete it
                if ((mCommentList.get(position).userId + "").equals(UserUtils.getUserId())) {
                    showPopWindows(derView, mCommentList.get(position).id);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The adapter is created only once and bound to mCommentList. This fragment also acts as its
     * DuanReviewReplayListener for reply, like, see-more and delete callbacks from child rows.
     */
    private void setMessageBoardlistAdapter() {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        if (duanReviewAdapter == null) {
            duanReviewAdapter = new DuanReviewAdapter(R.layout.bookreade_duan_review_item, mCommentList, this);
        }
        recycleView.setAdapter(duanReviewAdapter);
    }

    /**
     * Requests page mPage with mPageSize (10) entries per page for this paragraph, using comment
     * type 1 and childNum 2 as duanReviewSeeMore does. The result comes back in onSuccessful.
     */
    private void getCommentlist() {
        GetParagraphListRequestBean getParagraphListRequestBean = new GetParagraphListRequestBean();
        getParagraphListRequestBean.bookId = bookId;
        getParagraphListRequestBean.commentType = 1;
        getParagraphListRequestBean.pageNum = mPage;
        getParagraphListRequestBean.pageSize = mPageSize;
        getParagraphListRequestBean.childNum = 2;
        getParagraphListRequestBean.content_id = content_id;
        getParagraphListRequestBean.paragraph_index = paragraph_index;
        BookNestHttpClient.getInstance().paragraphList(mContext, getComp(), this, getParagraphListRequestBean);
    }

    private void initView(View view) {
        paragraphComment = view.findViewById(R.id.paragraph_comment);
        recycleView = view.findViewById(R.id.recycle_view);
        commentCount = view.findViewById(R.id.comment_count);
        smartRefreshLayout_bookReaderParagraph = view.findViewById(R.id.smartRefreshLayout_bookReaderParagraph);
        shapeableImageView_headImage = view.findViewById(R.id.shapeableImageView_headImage);
        closeComment = view.findViewById(R.id.close_comment);
        readerCommentRoot = view.findViewById(R.id.reader_comment_root);
        commentInput = view.findViewById(R.id.comment_input);
        // Pull-to-refresh is turned off, so the only gesture is load-more at the bottom. Refreshes
        // happen in code after a reply or delete.
        smartRefreshLayout_bookReaderParagraph.setEnableRefresh(false);
        commentInput.setOnClickListener(this);
        readerCommentRoot.setOnClickListener(this);
        closeComment.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.close_comment:
                //点击了关闭按钮
                dismissAllowingStateLoss();
                break;
            case R.id.comment_input:
                UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("yueduqi", getActivity());
                // Clearing parentId makes the next send a new paragraph comment (addDuanReview)
                // and not a reply.
                parentId = "";
                // The request bean is reused across opens. Only the paragraph fields are reset
                // here, and the text and pithy flag are filled at send time.
                if (bookDuanReviewRequestBean == null) {
                    bookDuanReviewRequestBean = new BookDuanReviewRequestBean();
                }
                bookDuanReviewRequestBean.bookId = bookId;
                bookDuanReviewRequestBean.contentId = content_id;
                bookDuanReviewRequestBean.paragraph = paragraph;
                bookDuanReviewRequestBean.paragraphIndex = paragraph_index;
                if (UserUtils.isLogin()) {
                    // For a new comment the popup data carries the book id and the paragraph text
                    // as its content, with no title.
                    setPopView(bookId, "", paragraph);
                } else {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog comes from the parent's onCreateDialog, and its window's soft input mode is
        // changed before it is returned.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setSoftInputMode(512);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart because the dialog window has its final layout only after the
        // dialog is shown. MATCH_PARENT in both directions makes it cover the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * The send listener reads the parentId field when send is pressed, not when the popup opens.
     * So whichever click last set parentId decides between a new comment and a reply.
     */
    private void setPopView(String bookId, String title, String content) {
        if (mCommentPop == null) {
            mCommentPop = new Pop<>(getActivity(), this);
            mCommentPop.setSendClickListener((pop1, data, text) -> {
                if (TextUtils.isEmpty(parentId)) {
                    addDuanReview(text);
                } else {
                    //回复段评里的评论
                    issueComment(data.getExt(), text);
                }
                mCommentPop.dismiss();
            });
        }
        // Clears text left over from the previous use, since the popup instance is reused.
        mCommentPop.cleanInputText();
        mCommentPop.show(new Pop.Data<>(bookId, title, content));
    }


    @Override
    public void onSuccessful(Object o, int code, Map headers, int status) {
        // Each case handles the response to the request tagged with that code.
        switch (code) {
            case 1015:
                // A new paragraph comment was saved. The response is turned back into a list entry
                // through JSON and inserted at the top, so no reload is needed.
                parentId = "";
                ToastUtil.showMessage("添加段评成功");
                AddComments addComments = JsonUtils.json2Bean(JsonUtils.bean2Json(o), AddComments.class);
                BookCommentBean bookCommentBean = new BookCommentBean();
                bookCommentBean.appVersion = addComments.result.data.appVersion;
                bookCommentBean.bookId = addComments.result.data.bookId;
                bookCommentBean.channelId = addComments.result.data.channelId;
                bookCommentBean.commentType = addComments.result.data.commentType;
                bookCommentBean.content = addComments.result.data.content;
                bookCommentBean.contentId = addComments.result.data.contentId;
                bookCommentBean.firstParentId = addComments.result.data.firstParentId;
                bookCommentBean.firstParentUserId = addComments.result.data.firstParentUserId;
                bookCommentBean.id = addComments.result.data.id;
                bookCommentBean.isPithy = addComments.result.data.isPithy;
                bookCommentBean.paragraph = addComments.result.data.paragraph;
                bookCommentBean.paragraphIndex = addComments.result.data.paragraphIndex;
                bookCommentBean.parentId = addComments.result.data.parentId;
                bookCommentBean.state = addComments.result.data.state;
                bookCommentBean.totalCommentNum = addComments.result.data.totalCommentNum;
                bookCommentBean.totalLikeNum = addComments.result.data.totalLikeNum;
                bookCommentBean.userId = addComments.result.data.userId;
                BookCommentBean.UserInfoBean userInfoBean = new BookCommentBean.UserInfoBean();
                // Avatar and user name come from locally stored user data, because the save
                // response is not read for them here.
                userInfoBean.headimgurl = MMKVUserManager.getInstance().getUserAvatar();
                userInfoBean.userId = addComments.result.data.userId;
                userInfoBean.userName = MMKVUserManager.getInstance().getUserName();
                bookCommentBean.userInfo = userInfoBean;
                mCommentList.add(0, bookCommentBean);
                duanReviewAdapter.notifyDataSetChanged();
                break;

            case 1010:
                // This result is treated as one page of top-level comments.
                List<BookCommentBean> list = (List<BookCommentBean>) o;
                // Ends the load-more spinner whatever the page holds, so the footer never stays in
                // the loading state.
                smartRefreshLayout_bookReaderParagraph.finishLoadMore();
                // An empty or null page adds nothing; on page 1 it empties the list.
                if (list == null || list.size() == 0) {
                    if (mPage == 1) {
                        mCommentList = new ArrayList<>();
                        duanReviewAdapter.setNewData(mCommentList);
                        duanReviewAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                // A short page means the last page. For example, page 3 returning 4 comments turns
                // load-more off; 10 comments leave it on.
                if (list.size() < 10) {
                    smartRefreshLayout_bookReaderParagraph.setEnableLoadMore(false);
                }
                if (mPage == 1) {
                    // Page 1 replaces the whole list; later pages append to what is already shown.
                    mCommentList = list;
                } else {
                    mCommentList.addAll(list);
                }
                duanReviewAdapter.setNewData(mCommentList);
                duanReviewAdapter.notifyDataSetChanged();
                break;
            // A reply succeeded. The list reloads from page 1 so the new reply appears under its
            // parent, and load-more is turned back on because the earlier end-of-list may no
            // longer hold.
            case 1014:
                parentId = "";
                ToastUtil.showMessage("回复段评成功");
                mPage = 1;
                smartRefreshLayout_bookReaderParagraph.setEnableLoadMore(true);
                //刷新一下数据
                getCommentlist();
                break;
            // After a delete, the same page-1 reload runs so the removed comment disappears and
            // paging starts over.
            case 4009:
                parentId = "";
                ToastUtils.showShort("删除评论成功");
                mPage = 1;
                smartRefreshLayout_bookReaderParagraph.setEnableLoadMore(true);
                //刷新一下数据
                getCommentlist();
                break;
            case 1016:
                // Updates the like locally: for example 12 likes becomes 13 and the like state is
                // set, without asking the server again.
                mCommentList.get(duanReviewGiveLikePosition).isLike = true;
                mCommentList.get(duanReviewGiveLikePosition).totalLikeNum += 1;
                duanReviewAdapter.notifyDataSetChanged();
                break;
            case 1017:
                // The same local update, for the child reply at childPostion under the comment at
                // duanReviewGiveLikePosition.
                mCommentList.get(duanReviewGiveLikePosition).children.get(childPostion).isLike = true;
                mCommentList.get(duanReviewGiveLikePosition).children.get(childPostion).totalLikeNum += 1;
                duanReviewAdapter.notifyDataSetChanged();
                break;
            case 1018:
                FindReplyCommentBean findReplyCommentBean = (FindReplyCommentBean) o;
                // The fetched replies are appended to the children already shown, and the parent's
                // reply total and more-replies flag are replaced with the server's values.
                mCommentList.get(duanReviewGiveLikePosition).children.addAll(findReplyCommentBean.rows);
                //更新totalCommentNum和isMore
                mCommentList.get(duanReviewGiveLikePosition).totalCommentNum = findReplyCommentBean.total;
                mCommentList.get(duanReviewGiveLikePosition).isMore = findReplyCommentBean.is_more;

                duanReviewAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String message, int code, Map headers) {
        // Only a failed load-more is rolled back. For example, a failure while loading page 3 sets
        // mPage back to 2, so the next pull asks for page 3 again.
        if (smartRefreshLayout_bookReaderParagraph.getState() == RefreshState.Loading) {
            mPage--;
            smartRefreshLayout_bookReaderParagraph.finishLoadMore(false);
        }
        // The server's message is shown only when there is one; an empty message fails silently.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Builds a reply under the paragraph. parent_id is read from the parentId field set when the
     * reply box was opened. The result returns as code 1014.
     */
    private void issueComment(String parentId, String text) {
        AddCommentsRequestBean addCommentsRequestBean = new AddCommentsRequestBean();
        addCommentsRequestBean.bookId = bookId;
        addCommentsRequestBean.commentType = 1;
        addCommentsRequestBean.content = text;
        addCommentsRequestBean.parent_id = this.parentId;
        addCommentsRequestBean.paragraph = paragraph;
        addCommentsRequestBean.paragraph_index = paragraph_index;
        addCommentsRequestBean.dynamicId = "";
        addCommentsRequestBean.content_id = content_id;
        // Texts of 150 characters or more are flagged pithy: 150 characters gives "1", and 149
        // gives "0".
        if (text.length() >= 150) {
            addCommentsRequestBean.isPithy = "1";
        } else {
            addCommentsRequestBean.isPithy = "0";
        }
        addCommentsRequestBean.dynamicId = "";
        BookNestHttpClient.getInstance().addComments(mContext, getComp(), this, 1014, addCommentsRequestBean);
    }

    /**
     * Relies on bookDuanReviewRequestBean having been created and filled in onClick. Here the
     * pithy flag is an int, with the same 150-character threshold as replies.
     */
    private void addDuanReview(String text) {
        if (text.length() >= 150) {
            bookDuanReviewRequestBean.isPithy = 1;
        } else {
            bookDuanReviewRequestBean.isPithy = 0;
        }
        bookDuanReviewRequestBean.commentType = 1;
        bookDuanReviewRequestBean.content = text;
        BookNestHttpClient.getInstance().saveParagraph(mContext, getComp(), this, 1015, bookDuanReviewRequestBean);
    }

    @Override
    public void setDelView(View view, Integer id) {
        showPopWindows(view, id);
    }

    private void showPopWindows(View derView, Integer id) {
        // A focusable popup with a transparent background, so a tap outside closes it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.main_del_pop_layout, null);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with unspecified size gives the popup's natural width and height before it is
        // shown, which the position below needs.
        contentView.measure(0, 0);
        int popWidth = contentView.getMeasuredWidth();
        int popHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        derView.getLocationOnScreen(location);
        // The popup is centred horizontally on the anchor and placed above it. For example, an
        // anchor at (100, 800) that is 400×60 with an 120×80 popup gives x = 100 + 200 − 60 = 240
        // and y = 800 − 30 − 80 − 40 = 650.
        popWindow.showAtLocation(derView, Gravity.NO_GRAVITY, location[0] + derView.getWidth() / 2 - popWidth / 2,
                location[1] - derView.getHeight() / 2 - popHeight - popHeight / 2);

        popWindow.update();
        ImageView button = contentView.findViewById(R.id.imageView_delComment);
        button.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Sends the delete for this comment id with type 2, tied to the fragment's current
            // request container, and closes the popup right away without waiting for the response.
            DynamicHttpClient.getInstance().delDynamicComment(getContext(), listCompositeDisposable, this, false, id + "", 2);
            if (popWindow != null) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * 点击段评回复
     *
     * @param duanReviewPosition
     */
    @Override
    public void duanReviewReplayComment(int duanReviewPosition, int position, BookCommentBean.ChildrenBean childrenBean) {
        // A reply to a child is still attached to the top-level comment: parentId gets the
        // parent's id, and only the child's user name is shown as the title.
        UMStatisticsReportUtils.Companion.getInstance().commentClickReprot("yueduqi", getActivity());
        parentId = mCommentList.get(duanReviewPosition).id + "";
        if (UserUtils.isLogin()) {
            setPopView(parentId, mCommentList.get(duanReviewPosition).children.get(position).userInfo.userName, "");
        } else {
            startActivity(new Intent(mContext, UserLoginActivity.class));
        }
    }

    /**
     * 点赞
     *
     * @param duanReviewGiveLikePosition 段评下标
     * @param dynamicGiveLikePosition    评论下标
     * @param childrenBean               点击的评论实体
     */
    @Override
    public void duanReviewReplayGiveLike(int duanReviewGiveLikePosition, int dynamicGiveLikePosition, BookCommentBean.ChildrenBean childrenBean) {
        //点击了点赞
        this.duanReviewGiveLikePosition = duanReviewGiveLikePosition;
        // Both indexes are stored before the request so the 1017 response can find the child reply
        // that was liked.
        this.childPostion = dynamicGiveLikePosition;
        ReaderBookGiveLikeRequestBean readerBookGiveLikeRequestBean = new ReaderBookGiveLikeRequestBean();
        // The like request targets the child reply's own id, not its parent's.
        readerBookGiveLikeRequestBean.commentId = mCommentList.get(duanReviewGiveLikePosition).children.get(dynamicGiveLikePosition).id;
        readerBookGiveLikeRequestBean.type = 1;
        BookNestHttpClient.getInstance().addCommentLike(mContext, getComp(), this, 1017, readerBookGiveLikeRequestBean);
    }

    /**
     * 点击查看更多
     *
     * @param none     段评下标
     * @param position 评论下标
     * @param bean     点击的评论实体
     */
    @Override
    public void duanReviewSeeMore(int none, int position, BookCommentBean.ChildrenBean bean) {
        // Stores the parent index so the 1018 response knows which comment's children to extend.
        duanReviewGiveLikePosition = none;
        FindReplyCommentRequestBean findReplyCommentRequestBean = new FindReplyCommentRequestBean();
        findReplyCommentRequestBean.childNum = 2;
        findReplyCommentRequestBean.pageNum = 1;
        //请求总数据
        findReplyCommentRequestBean.pageSize = mCommentList.get(none).totalCommentNum;
        findReplyCommentRequestBean.parentId = mCommentList.get(none).id + "";
        BookNestHttpClient.getInstance().findReplyComment(mContext, getComp(), this, 1018, findReplyCommentRequestBean);
    }

}
