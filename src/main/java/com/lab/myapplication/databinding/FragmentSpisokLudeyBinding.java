/*
 * Binds the fragment_spisok_ludey layout, rooted in a FrameLayout, to typed fields. inflate
 * creates the views, and bind finds six of them by id and passes them to the private constructor.
 * Any missing id stops bind with a NullPointerException naming it, so a returned binding never
 * holds null. Apart from the first button's id, the lookups use the same ids as the
 * fragment_spisok_sobytiy binding.
 */
package com.lab.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lab.myapplication.R;

public final class FragmentSpisokLudeyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view with id buttonСоздатьНовыйПрофайл. The field name does not follow the id.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonStopXML;

  @NonNull
  public final TextView dialogTextViewCaption;

  /**
   * Holds the view with id my_cust_d_back. The field name is that id converted to camel case.
   */
  @NonNull
  public final LinearLayout myCustDBack;

  @NonNull
  public final ProgressBar progressBarXML1;

  @NonNull
  public final RecyclerView recyclerViewXML;

  /**
   * Only bind constructs this, after all six lookups returned non-null views.
   */
  private FragmentSpisokLudeyBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull Button buttonStopXML, @NonNull TextView dialogTextViewCaption,
      @NonNull LinearLayout myCustDBack, @NonNull ProgressBar progressBarXML1,
      @NonNull RecyclerView recyclerViewXML) {
    this.rootView = rootView;
    this.button = button;
    this.buttonStopXML = buttonStopXML;
    this.dialogTextViewCaption = dialogTextViewCaption;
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
  public static FragmentSpisokLudeyBinding inflate(@NonNull LayoutInflater inflater) {
    // The result stays detached with no container layout params. The caller must add getRoot() to
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpisokLudeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root, not the parent, is returned. Attaching is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spisok_ludey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so on failure the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSpisokLudeyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in order, and the first one that returns null breaks to the throw with id still
    // set. For example, a missing progressBarXML1 skips recyclerViewXML, and the message names
    // progressBarXML1.
    missingId: {
      id = R.id.buttonСоздатьНовыйПрофайл;
      // findChildViewById looks through the children of rootView and never matches rootView
      // itself. The result is cast on assignment, so a view of another class under this id throws
      // ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonStopXML;
      Button buttonStopXML = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopXML == null) {
        break missingId;
      }

      id = R.id.dialogTextViewCaption;
      TextView dialogTextViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextViewCaption == null) {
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

      // Unchecked cast: the layout root must be a FrameLayout, or this throws ClassCastException.
      return new FragmentSpisokLudeyBinding((FrameLayout) rootView, button, buttonStopXML,
          dialogTextViewCaption, myCustDBack, progressBarXML1, recyclerViewXML);
    }
    // getResourceName turns the failed id into package:type/entry form, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
