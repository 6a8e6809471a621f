/*
 * Binds the address picker layout. inflate builds R.layout.activity_choose_address, and bind looks
 * up the search field, the no-result view, the map, two result lists, the cancel text and the
 * location text by id and keeps them as fields. bind throws a NullPointerException naming the
 * first id it cannot find, so the layout needs all seven views and a LinearLayout root.
 */
package com.online.jiagongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.baidu.mapapi.map.MapView;
import com.online.jiagongbao.R;

public final class ActivityChooseAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final LinearLayout layoutNoResult;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvLocation;

  private ActivityChooseAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText etKey, @NonNull LinearLayout layoutNoResult, @NonNull MapView map, @NonNull RecyclerView recyclerResult, @NonNull RecyclerView recyclerSearch, @NonNull TextView tvCancelSearch, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.layoutNoResult = layoutNoResult;
    this.map = map;
    this.recyclerResult = recyclerResult;
    this.recyclerSearch = recyclerSearch;
    this.tvCancelSearch = tvCancelSearch;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params. The view is added
    // afterwards only when asked; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break, id holds the view that was missing.
    missingId: {
      id = R.id.et_key;
      EditText etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayout layoutNoResult = rootView.findViewById(id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recycler_result;
      RecyclerView recyclerResult = rootView.findViewById(id);
      if (recyclerResult == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = rootView.findViewById(id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = rootView.findViewById(id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here with a
      // ClassCastException.
      return new ActivityChooseAddressBinding((LinearLayout) rootView, etKey, layoutNoResult, map, recyclerResult, recyclerSearch, tvCancelSearch, tvLocation);
    }
    // getResourceName turns the numeric id into its resource name, such as one ending in id/map,
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
