/*
 * Binds the fragment_remove_ad layout. inflate creates the view tree and bind finds three views by
 * id under its root, then passes them to the private constructor. If any of them is absent, bind
 * throws a NullPointerException naming the missing id. The root is cast to LinearLayoutCompat
 * without a check.
 */
package com.lab.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lab.myapplication.R;

public final class FragmentRemoveAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button imageButton;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentRemoveAdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button imageButton, @NonNull LinearLayout ll, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.ll = ll;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value. Attaching happens separately
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_remove_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The first null lookup jumps past the return to the throw, with id left on the failing
    // lookup. For example, a missing llВремя stops the block before textViewТеккстУдаленияРекламы
    // is searched for.
    missingId: {
      id = R.id.imageButtonДиалогВремени;
      Button imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.llВремя;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.textViewТеккстУдаленияРекламы;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // An unchecked cast: a root of another class fails here with ClassCastException.
      return new FragmentRemoveAdBinding((LinearLayoutCompat) rootView, imageButton, ll, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
