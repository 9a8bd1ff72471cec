package com.jaltevan.orangecat.adapter.libraries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltevan.model.libraries.bookdetails.InsetListItemDto
import com.jaltevan.orangecat.R
import com.jaltevan.orangecat.commonlib.utils.GlideLoadUtils

/**
 * 插图列表: one card per illustration of a book (picture, title, illustrator and likes) for the
 * two-column grid of IllustrationsActivity. Taps on a card and on its like count go to the two
 * listeners with the card's position.
 */
class IllustrationsListItemAdapter(private val context: Context, private val data: MutableList<InsetListItemDto>?) :
    RecyclerView.Adapter<IllustrationsListItemAdapter.ViewHolder>() {

    var onItemClickListener: ((Int) -> Unit)? = null
    var onLikeNumClickListener: ((Int) -> Unit)? = null

    /**
     * Replaces the item at position; the caller redraws the row.
     */
    operator fun set(position: Int, item: InsetListItemDto) {
        data?.set(position, item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pic: ImageView = itemView.findViewById<ImageView>(R.id.imageView_illustrationPic)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.textView_illustrationName)!!
        val head: ImageView = itemView.findViewById<ImageView>(R.id.imageView_illustrationHead)!!
        val userName: TextView = itemView.findViewById<TextView>(R.id.textView_illustrationUserName)!!
        val likeNum: TextView = itemView.findViewById<TextView>(R.id.textView_illustrationLikeNum)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.illustrations_list_item, parent, false))
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data?.get(position) ?: return
        GlideLoadUtils.getInstance().glideLoad(context, item.insetUrl, holder.pic, false)
        holder.title.text = item.insetTitle
        // The illustrator comes with the item; older items carry only the author name.
        holder.userName.text = item.userInfo?.userName ?: item.authorName
        GlideLoadUtils.getInstance().glideMyUserHeadLoad(context, item.userInfo?.headimgurl, holder.head)
        holder.likeNum.text = item.likeNum.toString()
        holder.likeNum.isSelected = item.isLike
        // The listeners read the holder's position at tap time, so moved rows report their own.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClickListener?.invoke(pos)
        }
        holder.likeNum.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onLikeNumClickListener?.invoke(pos)
        }
    }
}
