/*
 * A page title bar, inflated from its own layout into this FrameLayout. It exposes the title text,
 * and its navigation icon sends a back press to the context that created it.
 */
package com.online.jiagongbao.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.online.jiagongbao.databinding.WidgetAppBarBinding;

/**
 * Title bar of a page; the navigation icon goes back.
 */
public class AppBar extends FrameLayout {
    private final WidgetAppBarBinding binding;

    public AppBar(Context context) {
        super(context);
        binding = WidgetAppBarBinding.inflate(LayoutInflater.from(context), this, true);
        // The context is used as the Activity whose back press the icon triggers.
        binding.ivNavi.setOnClickListener(v -> ((Activity) context).onBackPressed());
    }

    public CharSequence getTitle() {
        return binding.tvTitle.getText();
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }
}
