package com.jaltevan.orangecat.ui.dynamic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.model.dynamic.DynamicPhotoPickerBean;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.adapter.dynamic.DynamicImageFoldersAdapter;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.List;

/**
 * The photo picker's folder list, dropped below the title bar. A tapped folder goes to mView
 * (DynamicImageFoldersAdapter marks it and reports its images); the owner closes the window.
 */
public class ImageFolderPopupWindow extends PopupWindow {

    public Context mContext;
    public RecyclerView recyclerViewImageFolder;
    public DynamicImageFoldersAdapter dynamicImageFoldersAdapter;
    public HomeContract.DynamicFolderClickView mView;

    public ImageFolderPopupWindow(Context context, List<DynamicPhotoPickerBean> folderList, HomeContract.DynamicFolderClickView view) {
        super(context);
        this.mContext = context;
        this.mView = view;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dynamic_image_folder_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // At most six tenths of the screen, so the photos stay in sight below.
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        recyclerViewImageFolder = contentView.findViewById(R.id.recyclerView_imageFolder);
        recyclerViewImageFolder.setLayoutManager(new LinearLayoutManager(context));
        dynamicImageFoldersAdapter = new DynamicImageFoldersAdapter(R.layout.dynamic_image_folder_item, folderList, view);
        recyclerViewImageFolder.setAdapter(dynamicImageFoldersAdapter);
    }

    /**
     * Shows the folders found last; the list may be the same instance, refilled.
     */
    public void setData(List<DynamicPhotoPickerBean> folderList) {
        dynamicImageFoldersAdapter.setNewInstance(folderList);
        dynamicImageFoldersAdapter.notifyDataSetChanged();
    }
}
