/*
 * Holds typed references to the FrameLayout root and nine child views of
 * R.layout.fragment_history, built by the same inflate-then-bind path: the inflate overloads
 * inflate the layout and pass its root to bind, which looks up each view by id and builds the
 * binding only when all of them are present. A missing view ends in a NullPointerException naming
 * its id, and a root that is not a FrameLayout ends in a ClassCastException.
 */
package com.lab.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lab.myapplication.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.buttonДата, the same id the graph layout uses for its first button; each
   * binding searches only its own root, so the two fields refer to different views.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonStartXML;

  /**
   * Typed as TextView, as is buttonXML1, so bind accepts any TextView at that id, and only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView buttonXML;

  @NonNull
  public final TextView buttonXML1;

  @NonNull
  public final TextView dialogTextViewCaption;

  /**
   * Filled from R.id.imageViewСмайликXML1; the field name drops part of the id, so search by the
   * id when tracing this view in the layout.
   */
  @NonNull
  public final ImageView imageViewXML1;

  @NonNull
  public final LinearLayout myCustDBack;

  @NonNull
  public final ProgressBar progressBarXML1;

  @NonNull
  public final RecyclerView recyclerViewXML;

  private FragmentHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull Button buttonStartXML, @NonNull TextView buttonXML, @NonNull TextView buttonXML1,
      @NonNull TextView dialogTextViewCaption, @NonNull ImageView imageViewXML1,
      @NonNull LinearLayout myCustDBack, @NonNull ProgressBar progressBarXML1,
      @NonNull RecyclerView recyclerViewXML) {
    this.rootView = rootView;
    this.button = button;
    this.buttonStartXML = buttonStartXML;
    this.buttonXML = buttonXML;
    this.buttonXML1 = buttonXML1;
    this.dialogTextViewCaption = dialogTextViewCaption;
    this.imageViewXML1 = imageViewXML1;
    this.myCustDBack = myCustDBack;
    this.progressBarXML1 = progressBarXML1;
    this.recyclerViewXML = recyclerViewXML;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach off lets the inflater build layout params for the root
    // from the parent; the root is attached by addView below only when requested, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so a break leaves id pointing at the first view
    // not found, and control skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.buttonДата;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonStartXML;
      Button buttonStartXML = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartXML == null) {
        break missingId;
      }

      id = R.id.buttonВлевоXML;
      TextView buttonXML = ViewBindings.findChildViewById(rootView, id);
      if (buttonXML == null) {
        break missingId;
      }

      id = R.id.buttonВправоXML;
      TextView buttonXML1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonXML1 == null) {
        break missingId;
      }

      id = R.id.dialogTextViewCaption;
      TextView dialogTextViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextViewCaption == null) {
        break missingId;
      }

      id = R.id.imageViewСмайликXML1;
      ImageView imageViewXML1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewXML1 == null) {
        break missingId;
      }

      id = R.id.my_cust_d_back;
      LinearLayout myCustDBack = ViewBindings.findChildViewById(rootView, id);
      if (myCustDBack == null) {
        break missingId;
      }

      id = R.id.progressBarXML1;
      ProgressBar progressBarXML1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarXML1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewXML;
      RecyclerView recyclerViewXML = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewXML == null) {
        break missingId;
      }

      // All nine lookups have succeeded here, so no field of the new binding is null.
      return new FragmentHistoryBinding((FrameLayout) rootView, button, buttonStartXML, buttonXML,
          buttonXML1, dialogTextViewCaption, imageViewXML1, myCustDBack, progressBarXML1,
          recyclerViewXML);
    }
    // The int id is turned back into its resource name so the exception message shows the name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
