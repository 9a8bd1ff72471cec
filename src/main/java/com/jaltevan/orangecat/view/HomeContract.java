package com.jaltevan.orangecat.view;

import android.view.View;
import android.widget.ImageView;

import com.jaltevan.model.dynamic.DynamicCommentBean;
import com.jaltevan.model.dynamic.DynamicPhotoPickerBean;
import com.jaltevan.model.shelf.LocalBookInfoBean;
import com.jaltevan.orangecat.richeditor.span.BlockImageSpan;
import com.jaltevan.orangecat.ui.readercore.bean.BookMark;

import java.util.List;

/**
 * The callbacks that dialogs, adapters and child fragments use to report back to the screen that
 * owns them. Each screen implements the views it needs; the int passed to the two-button dialog
 * callbacks tells the owner which dialog (or which of its modes) was answered.
 */
public interface HomeContract {

    /**
     * Two-button dialogs: left is the cancel side, right the confirm side. The dialog closes
     * itself on either button, so an owner whose cancel needs no further step (the chapter
     * editor's delete prompt) keeps the default leftClick, which does nothing more.
     */
    interface BaseDialogTwoBtnView {
        default void leftClick(int type) {
        }

        void rightBtnClick(int type);
    }

    /**
     * A payment or publish finished successfully.
     */
    interface PaySuccessView {
        void zfbPaySuccess();
    }

    /**
     * Charging either the signed-in user or another user named by the text typed in.
     */
    interface UserChargeView {
        void chargeToFriend(String userName);

        void chargeToMe();
    }

    /**
     * Two-choice dialogs (sex, cash-out channel).
     */
    interface UserSexView {
        void checkFemale();

        void checkMale();
    }

    /**
     * Bookshelf items: positions are in the adapter's book list, local books come as beans.
     */
    interface BookShelfView {
        void localBookOneClick(LocalBookInfoBean bookBean);

        void localBookOneLongClick();

        void localBookManyClick(List<LocalBookInfoBean> localBookList);

        void addBookClick(int position);

        void bookClick(int position);

        void bookLongClick(int position);
    }

    /**
     * Illustration management list: an item (with its review state) or the add tile.
     */
    interface ArtistManageView {
        void artistManageItemClick(int position, int state);

        void artistManageAddClick();
    }

    /**
     * An image in a feedback item was tapped.
     */
    interface FeedBackItemImageClickView {
        void imageClick(String url);
    }

    /**
     * The "voice code" link under a verification-code input was tapped.
     */
    interface VoiceCodeView {
        void setVoiceCodeClick();
    }

    /**
     * Result of the slide puzzle check.
     */
    interface PuzzleView {
        void verifySuccess();

        void verifyFail();
    }

    /**
     * Child lists report their totals to the screen that shows the tab titles.
     */
    interface CommentRewardNumView {
        void commentNum(int commentNum);

        void rewardNum(int rewardNum);
    }

    /**
     * An image picked in the chapter editor is ready to be inserted.
     */
    interface InsertSpanView {
        void setImageSpan(BlockImageSpan blockImageSpan);
    }

    /**
     * Follow and fans lists report their counts and search state to the owning screen.
     */
    interface FollowFansNumView {
        void searchViewState(boolean isVisible);

        void fansNum(int num);

        void followNum(int num);

        void isChange(boolean change);
    }

    /**
     * A message item was tapped.
     */
    interface MyMessageItemClickView {
        void messageItemClick();
    }

    /**
     * A chapter in a work's chapter list was tapped.
     */
    interface WorkChapterItemClickView {
        void chapterItemClick(Integer contentId, Integer chapterId, Integer state);
    }

    /**
     * Catalog and bookmark pages ask the reader to jump.
     */
    interface ReaderCatalogView {
        void skipToChapter(int chapterId);

        void skipToMark(BookMark bookMark);
    }

    /**
     * The comment input dialog sends its text back to the screen that opened it.
     */
    interface PublishCommentView {
        void sendComment(String content, int position, int childPosition, String commentType);
    }

    /**
     * Result of the share panel.
     */
    interface DetailsShareView {
        void shareSuccess(String type);

        void shareCancel();

        void shareError();
    }

    /**
     * The reward panel: rewardBtn carries the two currency costs, the rewarded user, the chosen
     * gift and count, the rewarded item (id and type), its reward total and its list position;
     * chargeBtn opens charging.
     */
    interface RewardView {
        void rewardBtn(int jqCost, int mbCost, int rewardUid, int propId, int rewardNum, int classId, int classType, int rewardTotalNum, int position);

        void chargeBtn();
    }

    /**
     * The edit menu of a dynamic or artwork.
     */
    interface DetailsEditView {
        void delDetails();

        void editDetails();
    }

    /**
     * Replies in a comment list.
     */
    interface CommentReplyView {
        void setReply(DynamicCommentBean commentBean, int childPosition);

        void openMoreReply(DynamicCommentBean commentBean);

        void setLike(DynamicCommentBean commentBean, int childPosition);

        void setHeadView(int userId);

        void setDelView(View view, Integer commentId, DynamicCommentBean commentBean, Integer childPosition);
    }

    /**
     * The main screen hides or shows its bottom bar as a child list scrolls.
     */
    interface MainScrollListener {
        void mainScroll(boolean isScroll);
    }

    /**
     * Library pages tell the main screen when their list starts and stops scrolling.
     */
    interface LibraryFragmentScrollListener {
        void scrollAnimation();

        void scrollStop();
    }

    /**
     * A book in the "wind vane" list was tapped.
     */
    interface WindVaneView {
        void windVaneItenClick(Integer bookId);
    }

    /**
     * A photo folder was chosen in the folder popup.
     */
    interface DynamicFolderClickView {
        void folderItemClick(List<DynamicPhotoPickerBean.ListBean> list, String folderName);
    }

    /**
     * Photo grid: the camera tile or a photo's check box.
     */
    interface PhotoPickerView {
        void photoCameraClick();

        void photoCheckBoxClick(DynamicPhotoPickerBean.ListBean item, ImageView imageView);
    }

    /**
     * The rename dialog of a local book.
     */
    interface ShelfEditLocalTitleView {
        void editLocalTitle(String title, Integer id, int position);
    }

    /**
     * A hot search word was chosen.
     */
    interface SearchView {
        void searchHotText(String searchText);
    }
}
