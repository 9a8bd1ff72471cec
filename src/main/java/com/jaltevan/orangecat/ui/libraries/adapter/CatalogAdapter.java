/*
 * Renders a book's chapter list in a RecyclerView, with a highlight for the saved reading chapter
 * and read and pay icons on each row. The current chapter is read from SettingManager in the
 * constructor and again in notifyChapter, which redraws all rows. Each row compares that value
 * with its chapter's sort field. A tap reports the bind-time adapter position to one listener.
 * That listener must be set before rows are bound, since a click handler is attached only while
 * one exists.
 */
package com.jaltevan.orangecat.ui.libraries.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.jaltevan.model.libraries.bookdetails.ChapterByListSuccessBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;

import java.util.List;

/**
 * Chapter list grouped by contentType. A section label is shown above a row only when that row's
 * type differs from the row before it in the list.
 */
public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.Holder> {
    public Context context;
    public List<ChapterByListSuccessBean> data;
    /**
     * Chapter number from saved reading progress. Only the row whose sort equals it gets the
     * highlight colour.
     */
    public int currentChapter = 0;
    public int preChapterType = 0;

    public OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /**
     * Call after reading progress changes. It refreshes currentChapter from SettingManager and
     * rebinds every row so the highlight moves.
     */
    public void notifyChapter(String bookId) {
        currentChapter = SettingManager.getInstance().getCurReadProgress(bookId).getChapter();
        notifyDataSetChanged();
    }
    /**
     * chapters must be non-null, because getItemCount calls size() on it.
     */
    public CatalogAdapter(Context context, List<ChapterByListSuccessBean> chapters, String bookId) {
        currentChapter = SettingManager.getInstance().getCurReadProgress(bookId).getChapter();
        this.data = chapters;
        this.context = context;
    }
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView section_title;
        public ImageView section_read_state;
        public ImageView section_pay_state;

        public Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            section_title = itemView.findViewById(R.id.section_title);
            section_read_state = itemView.findViewById(R.id.section_read_state);
            section_pay_state = itemView.findViewById(R.id.section_pay_state);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final ChapterByListSuccessBean chapters = data.get(position);
        // Position 0 always shows the label and resets the running type. Later rows compare
        // against the type of the row before them in the list. For example, types 0,
        // 0, 1 show the label on rows 0 and 2.
        if (position == 0) {
            preChapterType = chapters.contentType;
            holder.content.setVisibility(View.VISIBLE);
        } else {
            if (data.get(position - 1).contentType == chapters.contentType) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.VISIBLE);
            }
            preChapterType = chapters.contentType;
        }
        // Only types 0 and 1 set a label text. Any other type keeps whatever text the recycled
        // holder last showed.
        if (chapters.contentType == 0) {
            holder.content.setText("正文");
        } else if (chapters.contentType == 1) {
            holder.content.setText("人设");
        }
        // Exact match on sort: with currentChapter 5, only the row whose sort is 5 turns #21D4CF
        // and all others #333333.
        if (currentChapter == chapters.sort) {
            holder.section_title.setTextColor(Color.parseColor("#21D4CF"));
        } else {
            holder.section_title.setTextColor(Color.parseColor("#333333"));
        }
        holder.section_title.setText(chapters.title);
        if (chapters.isRead == 1) {
            holder.section_read_state.setImageResource(R.mipmap.isread);
        } else {
            // Holders are recycled, so the icon must be cleared explicitly. Otherwise an unread
            // row could keep a read icon from an earlier chapter.
            holder.section_read_state.setImageDrawable(null);
        }
        // Only paid chapters (isFree 0) show a pay icon: nopay when is_buy is 0, pay otherwise.
        // INVISIBLE keeps the icon's layout space on free rows.
        if(chapters.isFree == 0){
            holder.section_pay_state.setVisibility(View.VISIBLE);
            if(chapters.is_buy == 0){
                holder.section_pay_state.setImageResource(R.mipmap.nopay);
            }else{
                holder.section_pay_state.setImageResource(R.mipmap.pay);
            }
        }else{
            holder.section_pay_state.setVisibility(View.INVISIBLE);
        }
        // The listener and position are captured at bind time. Rows bound before
        // setOnItemClickListener have no click handler until they are rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.chapterlist_section_item, null, false));
    }
}
