/*
 * Binds the widget_app_bar layout: a ConstraintLayout root with an ImageView and two TextViews,
 * ivNavi, tvFunc and tvTitle. Either inflate method inflates the layout and then delegates to
 * bind. bind looks the three children up in order and throws for the first absent one. On success
 * it returns a binding fixed to that root.
 */
package com.online.jiagongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.online.jiagongbao.R;

public final class WidgetAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final TextView tvFunc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only constructor caller and passes only non-null views.
   */
  private WidgetAppBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavi,
      @NonNull TextView tvFunc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNavi = ivNavi;
    this.tvFunc = tvFunc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full inflate with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the inflater is told false so that attaching
    // stays under the attachToParent check.
    View root = inflater.inflate(R.layout.widget_app_bar, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAppBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID first, so a failed lookup leaves id naming that view. If iv_navi
    // and tv_title were both missing, the error would name iv_navi.
    missingId: {
      id = R.id.iv_navi;
      ImageView ivNavi = rootView.findViewById(id);
      if (ivNavi == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView tvFunc = rootView.findViewById(id);
      if (tvFunc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException.
      return new WidgetAppBarBinding((ConstraintLayout) rootView, ivNavi, tvFunc, tvTitle);
    }
    // The missing view's ID is resolved to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
