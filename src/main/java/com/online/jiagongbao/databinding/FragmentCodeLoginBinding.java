/*
 * Holds typed references to the views of the fragment_code_login layout, so callers can reach them
 * without doing their own lookups. Both inflate methods end in bind, and callers can also pass an
 * existing root to bind directly. bind finds every required child by ID and only then builds the
 * instance. The root and its ten children are final, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.online.jiagongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.online.jiagongbao.R;
import com.online.jiagongbao.widget.LoginTypeLayout;

public final class FragmentCodeLoginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LoginTypeLayout layoutLogin;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private FragmentCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetCode, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogin, @NonNull ImageView ivProtocol,
      @NonNull LoginTypeLayout layoutLogin, @NonNull TextView tvCode, @NonNull TextView tvPhone,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivLogin = ivLogin;
    this.ivProtocol = ivProtocol;
    this.layoutLogin = layoutLogin;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and has no
   * parent-made layout params.
   */
  @NonNull
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The inflater
    // is always told false, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_code_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding exactly the ID
    // that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first gap. For example, if both et_code
      // and iv_back were absent, only et_code would be reported.
      id = R.id.btn_get_code;
      AppCompatButton btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = rootView.findViewById(id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = rootView.findViewById(id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LoginTypeLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCodeLoginBinding((ConstraintLayout) rootView, btnGetCode, etCode, etPhone,
          ivBack, ivLogin, ivProtocol, layoutLogin, tvCode, tvPhone, tvProtocol);
    }
    // Reached only through a break. The numeric ID is turned into its full resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
