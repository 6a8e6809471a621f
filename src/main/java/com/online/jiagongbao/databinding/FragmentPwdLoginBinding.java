/*
 * Gives typed access to the views of the fragment_pwd_login layout: two edit fields, three images,
 * a LoginTypeLayout and three text views under a ConstraintLayout root. Both inflate methods
 * inflate the layout and hand the root to bind. bind checks each of the nine children in turn and
 * fails on the first one that is absent. A finished binding is immutable and belongs to the single
 * view tree it was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.online.jiagongbao.R;
import com.online.jiagongbao.widget.LoginTypeLayout;

public final class FragmentPwdLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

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
   * Private, so the only way to get an instance is bind, which passes in views already checked for
   * null.
   */
  private FragmentPwdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etPwd, @NonNull ImageView ivBack, @NonNull ImageView ivLogin,
      @NonNull ImageView ivProtocol, @NonNull LoginTypeLayout layoutLogin, @NonNull TextView tvCode,
      @NonNull TextView tvPhone, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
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

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, so the root comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while telling the inflater false lets the root get layout params from the
    // parent without being added yet. Adding, if requested, happens next.
    View root = inflater.inflate(R.layout.fragment_pwd_login, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left either by returning a complete binding or by a break. After a
    // break, id still names the view whose lookup returned null.
    missingId: {
      // This is the first lookup, so a layout with no et_phone reports et_phone even if later
      // views are also missing.
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, even though every
      // child was found.
      return new FragmentPwdLoginBinding((ConstraintLayout) rootView, etPhone, etPwd, ivBack,
          ivLogin, ivProtocol, layoutLogin, tvCode, tvPhone, tvProtocol);
    }
    // getResourceName turns the stored ID into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
