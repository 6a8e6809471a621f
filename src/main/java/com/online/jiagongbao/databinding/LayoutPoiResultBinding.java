/*
 * Binds the layout_poi_result layout, a LinearLayout root holding two required text views for an
 * address and its detail. Inflating through either inflate method leads to bind, which also
 * accepts an already inflated root. bind throws if either text view is missing and otherwise
 * returns a binding whose fields never change.
 */
package com.online.jiagongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.online.jiagongbao.R;

public final class LayoutPoiResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  /**
   * Private, so instances exist only once bind has found both text views.
   */
  private LayoutPoiResultBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDetail) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. When attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.layout_poi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the view that
    // was missing. tv_address is checked before tv_address_detail.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = rootView.findViewById(id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new LayoutPoiResultBinding((LinearLayout) rootView, tvAddress, tvAddressDetail);
    }
    // The failing ID becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
