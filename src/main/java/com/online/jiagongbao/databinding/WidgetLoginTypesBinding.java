/*
 * Binds the widget_login_types layout: a ConstraintLayout root with four DrawableTextView entries
 * (code, password, quick and staff) and a title TextView. Both inflate methods end in bind, which
 * can also be called on a root that is already inflated. bind requires all five children, checks
 * them in a fixed order, and throws with the name of the first absent one. Otherwise it returns a
 * binding whose references never change.
 */
package com.online.jiagongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.online.jiagongbao.R;
import com.online.jiagongbao.widget.DrawableTextView;

public final class WidgetLoginTypesBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView cTvLoginCode;

  @NonNull
  public final DrawableTextView cTvLoginPwd;

  @NonNull
  public final DrawableTextView cTvLoginQuick;

  @NonNull
  public final DrawableTextView cTvLoginStaff;

  @NonNull
  public final TextView cTvTitle;

  /**
   * Private, so instances come only from bind, after all five children have been found.
   */
  private WidgetLoginTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView cTvLoginCode, @NonNull DrawableTextView cTvLoginPwd,
      @NonNull DrawableTextView cTvLoginQuick, @NonNull DrawableTextView cTvLoginStaff,
      @NonNull TextView cTvTitle) {
    this.rootView = rootView;
    this.cTvLoginCode = cTvLoginCode;
    this.cTvLoginPwd = cTvLoginPwd;
    this.cTvLoginQuick = cTvLoginQuick;
    this.cTvLoginStaff = cTvLoginStaff;
    this.cTvTitle = cTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoginTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoginTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params alone; false keeps the inflater from attaching, which
    // the check below handles.
    View root = inflater.inflate(R.layout.widget_login_types, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoginTypesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early means a lookup returned null, and id then holds that lookup's ID.
    missingId: {
      // The order here decides which view is reported. For example, if c_tv_login_pwd and
      // c_tv_title were both absent, the error names c_tv_login_pwd, because it is checked first.
      id = R.id.c_tv_login_code;
      DrawableTextView cTvLoginCode = rootView.findViewById(id);
      if (cTvLoginCode == null) {
        break missingId;
      }

      id = R.id.c_tv_login_pwd;
      DrawableTextView cTvLoginPwd = rootView.findViewById(id);
      if (cTvLoginPwd == null) {
        break missingId;
      }

      id = R.id.c_tv_login_quick;
      DrawableTextView cTvLoginQuick = rootView.findViewById(id);
      if (cTvLoginQuick == null) {
        break missingId;
      }

      id = R.id.c_tv_login_staff;
      DrawableTextView cTvLoginStaff = rootView.findViewById(id);
      if (cTvLoginStaff == null) {
        break missingId;
      }

      id = R.id.c_tv_title;
      // The title is looked up as a plain TextView, unlike the four DrawableTextView entries
      // above.
      TextView cTvTitle = rootView.findViewById(id);
      if (cTvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new WidgetLoginTypesBinding((ConstraintLayout) rootView, cTvLoginCode, cTvLoginPwd,
          cTvLoginQuick, cTvLoginStaff, cTvTitle);
    }
    // Reached only through a break; the stored ID is converted to its resource name to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
