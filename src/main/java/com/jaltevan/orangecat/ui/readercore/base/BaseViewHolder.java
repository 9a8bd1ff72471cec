/*
 * Finds, caches and updates the child views of one RecyclerView item. The item view is either
 * passed in or inflated from a layout id. Child views are looked up by id through getView and kept
 * in a SparseArray. Each setter goes through getView, applies one change and returns the holder,
 * so calls can be chained. A static drag drawable is shared by all holders, and onBindView is an
 * empty method that subclasses can fill in.
 */
package com.jaltevan.orangecat.ui.readercore.base;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
	/**
	 * This field is static, so it is shared by every holder of every adapter; setDragColor and
	 * setDragDrawable replace it for all of them at once.
	 */
	public static Drawable dragDrawable;
	public Drawable bgDrawable;
	/**
	 * Maps a child view id to the view found under convertView, so findViewById runs at most once
	 * for each id that resolves to a view.
	 */
	public final SparseArray<View> views;
	/**
	 * This is the same view handed to super, so it is identical to the RecyclerView itemView.
	 */
	public View convertView;

	public BaseViewHolder(View convertView) {
		super(convertView);
		views = new SparseArray<>();
		this.convertView = convertView;
	}
	
	public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
		// attachToRoot is false so the layout params come from parent, but the view is not added
		// to it; RecyclerView adds the item view itself later.
		this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
	}

	/**
	 * 设置拖拽view的背景
	 * @param color
	 */
	public static void setDragColor(int color) {
		// Wraps the color so that a plain color is stored in the same Drawable field that
		// setDragDrawable sets.
		dragDrawable = new ColorDrawable(color);
	}

	/**
	 * 设置拖拽view的背景图
	 * @param drawable
	 */
	public static void setDragDrawable(Drawable drawable) {
		dragDrawable = drawable;
	}

	/**
	 * 从子view绑定数据
	 * 可用于设置监听事件
	 * @param data
	 * @param position
	 */
	public void onBindView(Object data, int position) {
		
	}
	
	/**
	 * 获取 ItemView
	 * @return
	 */
	public View getConvertView() {
		return convertView;
	}
	
	/** 使用viewId 获取子view */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// The cache is checked first; only on a miss is the view tree under convertView searched.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			// A miss stores null as well. Because get then returns null, the next call searches
			// again, so an id missing from the layout costs a full lookup every time.
			views.put(viewId, view);
		}
		// The cast is unchecked. Asking for the wrong view type fails with a ClassCastException
		// where the result is assigned, not here.
		return (T) view;
	}

	/** 使用viewId 设置view选中 */
	public BaseViewHolder setSelected(@IdRes int viewId, boolean isSelect) {
		View view = getView(viewId);
		view.setSelected(isSelect);
		return this;
	}

	/** 使用viewId 设置taggable对象 */
	public BaseViewHolder setTag(@IdRes int viewId, Object obj) {
		View view = getView(viewId);
		view.setTag(obj);
		return this;
	}

	/** 使用viewId 设置taggable对象 */
	public BaseViewHolder setTag(@IdRes int viewId, @IdRes int key, Object obj) {
		View view = getView(viewId);
		view.setTag(key, obj);
		return this;
	}

	/** 使用viewId设置文本 */
	public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
		TextView view = getView(viewId);
		view.setText(value);
		return this;
	}

	/** 设置字体颜色*/
	public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
		TextView view = getView(viewId);
		view.setTextColor(textColor);
		return this;
	}

	/** 设置字体格式(bold、oblique ...) */
	public BaseViewHolder setTypeface(@IdRes int viewId, Typeface typeface) {
		TextView view = getView(viewId);
		view.setTypeface(typeface);
		// The bitwise OR keeps the flags already on the paint and adds subpixel text positioning
		// to them.
		view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		return this;
	}

	/** 设置字体格式(bold、oblique ...) */
	public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
		// With no ids the loop does nothing and the holder is returned unchanged.
		for (int viewId : viewIds) {
			TextView view = getView(viewId);
			view.setTypeface(typeface);
			view.setPaintFlags(view.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	/** view 显示linkify */
	public BaseViewHolder linkify(@IdRes int viewId) {
		TextView view = getView(viewId);
		// Scans the current text for every link kind that Linkify.ALL covers and makes the matches
		// clickable. Text set later with setText replaces these spans and is not scanned again.
		Linkify.addLinks(view, Linkify.ALL);
		return this;
	}

	/** 使用viewId设置图像 */
	public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	/** 使用viewId设置图像 */
	public BaseViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	/** 使用viewId设置图像 */
	public BaseViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	/** 使用viewId 设置checkbox的选中状态 */
	public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
		View view = getView(viewId);
		// Only CompoundButton subclasses and CheckedTextView carry a checked state here; any other
		// view type is left untouched and no error is raised.
		if (view instanceof CompoundButton) {
			((CompoundButton) view).setChecked(checked);
		} else if (view instanceof CheckedTextView) {
			((CheckedTextView) view).setChecked(checked);
		}
		return this;
	}

	/** 使用viewId 设置progress */
	public BaseViewHolder setProgress(@IdRes int viewId, int progress) {
		ProgressBar view = getView(viewId);
		view.setProgress(progress);
		return this;
	}

	public BaseViewHolder setProgress(@IdRes int viewId, int progress, int max) {
		ProgressBar view = getView(viewId);
		// Max is set before progress because ProgressBar clamps progress to the current max. With
		// an old max of 100 and a new max of 200, setting progress 150 first would store 100.
		view.setMax(max);
		view.setProgress(progress);
		return this;
	}

	/** 使用viewId 设置progressBar的最大值 */
	public BaseViewHolder setMax(@IdRes int viewId, int max) {
		ProgressBar view = getView(viewId);
		view.setMax(max);
		return this;
	}

	/** 使用viewId 设置rating */
	public BaseViewHolder setRating(@IdRes int viewId, float rating) {
		RatingBar view = getView(viewId);
		view.setRating(rating);
		return this;
	}

	/** 使用viewId 设置rating */
	public BaseViewHolder setRating(@IdRes int viewId, float rating, int max) {
		RatingBar view = getView(viewId);
		// As in setProgress, max goes first so the new rating is not clamped to the old range.
		view.setMax(max);
		view.setRating(rating);
		return this;
	}
	
	public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
		View view = getView(viewId);
		view.setBackgroundColor(color);
		return this;
	}
	
	/**
	 * 使用viewId 设置背景图片
	 * @param viewId
	 * @param resId
	 * @return
	 */
	public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
		View view = getView(viewId);
		view.setBackgroundResource(resId);
		return this;
	}

	/** 使用viewId 设置透明度(0~1) */
	public BaseViewHolder setAlpha(@IdRes int viewId, float value) {
		final View view = getView(viewId);
		// View.setAlpha exists from API 11. On older systems, a zero-length AlphaAnimation from
		// value to value with fillAfter keeps the view drawn at that alpha.
		if (Build.VERSION.SDK_INT >= 11) {
			view.setAlpha(value);
		} else {
			AlphaAnimation alphaAnimation = new AlphaAnimation(value, value);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			view.startAnimation(alphaAnimation);
		}
		return this;
	}
	
	/** 使用viewId 设置可见性 */
	public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
		View view = getView(viewId);
		// Hiding uses GONE, not INVISIBLE, so the view also gives up its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
	
	/** 判断view是否可见 */
	public boolean isVisible(@IdRes int viewId) {
		// Only VISIBLE counts as visible; INVISIBLE and GONE both return false.
		return getView(viewId).getVisibility() == View.VISIBLE;
	}

	/** 判断view是否选中 */
	public boolean isSelected(@IdRes int viewId) {
		return getView(viewId).isSelected();
	}

	/** 使用viewId 设置点击监听器 */
	public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}

	/** 使用viewId 设置滑动监听器 */
	public BaseViewHolder setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
		getView(viewId).setOnTouchListener(listener);
		return this;
	}

	/** 使用viewId 设置长按监听 */
	public BaseViewHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
		getView(viewId).setOnLongClickListener(listener);
		return this;
	}

	/** 使用viewId 设置适配器 */
	public BaseViewHolder setAdapter(@IdRes int viewId, Adapter adapter) {
		// The view is cast to the raw AdapterView type, so the call fails if the id names a view
		// that is not an AdapterView.
		AdapterView view = getView(viewId);
		view.setAdapter(adapter);
		return this;
	}

	/** 使用viewId 设置选中选择监听 */
	public BaseViewHolder setOnItemSelectedClickListener(@IdRes int viewId, AdapterView.OnItemSelectedListener listener) {
		AdapterView view = getView(viewId);
		view.setOnItemSelectedListener(listener);
		return this;
	}

	/** 使用viewId 设置子项点击监听 */
	public BaseViewHolder setOnItemClickListener(@IdRes int viewId, AdapterView.OnItemClickListener listener) {
		AdapterView view = getView(viewId);
		view.setOnItemClickListener(listener);
		return this;
	}

	/** 使用viewId 设置子项长按监听 */
	public BaseViewHolder setOnItemLongClickListener(@IdRes int viewId, AdapterView.OnItemLongClickListener listener) {
		AdapterView view = getView(viewId);
		view.setOnItemLongClickListener(listener);
		return this;
	}

	/** 使用viewId 设置CompoundButton的选中监听 */
	public BaseViewHolder setOnCheckedChangeListener(@IdRes int viewId,
													 CompoundButton.OnCheckedChangeListener listener) {
		CompoundButton view = getView(viewId);
		view.setOnCheckedChangeListener(listener);
		return this;
	}
}
