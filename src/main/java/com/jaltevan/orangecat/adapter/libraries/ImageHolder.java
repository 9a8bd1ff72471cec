/*
 * ViewHolder whose whole item view is the ShapeableImageView. The constructor casts itemView
 * directly, so passing any other view type throws ClassCastException.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView imageView;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        imageView = (ShapeableImageView) itemView;
    }
}
