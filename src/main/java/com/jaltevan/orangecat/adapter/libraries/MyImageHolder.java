/*
 * Holds one banner image. The view passed in is itself the row and must be a ShapeableImageView,
 * or the constructor's cast throws ClassCastException.
 */
package com.jaltevan.orangecat.adapter.libraries;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public class MyImageHolder extends RecyclerView.ViewHolder {
    public ShapeableImageView imageView;

    public MyImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ShapeableImageView) view;
    }
}
