/*
 * Binds the fragment_spisok_sobytiy layout, rooted in a FrameLayout, to typed fields. inflate
 * produces the view tree and bind finds six views by id, then hands them to the private
 * constructor. Any missing id makes bind throw a NullPointerException naming it, so fields are
 * never null. Except for the first button, the ids match those bound for fragment_spisok_ludey.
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

public final class FragmentSpisokSobytiyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view with id buttonСоздатьНовоеСобытие. The field name is taken from neither that id
   * nor the type.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonStopXML;

  @NonNull
  public final TextView dialogTextViewCaption;

  /**
   * Holds the view with id my_cust_d_back, its name camel-cased.
   */
  @NonNull
  public final LinearLayout myCustDBack;

  @NonNull
  public final ProgressBar progressBarXML1;

  @NonNull
  public final RecyclerView recyclerViewXML;

  /**
   * Private and called only by bind once every lookup has succeeded. The references are stored
   * unchanged.
   */
  private FragmentSpisokSobytiyBinding(@NonNull FrameLayout rootView, @NonNull Button button,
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
  public static FragmentSpisokSobytiyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpisokSobytiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. Attaching is left to addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_spisok_sobytiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSpisokSobytiyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null result from any lookup breaks to the throw, leaving id on that lookup. For example,
    // if dialogTextViewCaption is missing, the last three lookups are skipped and the message
    // names dialogTextViewCaption.
    missingId: {
      id = R.id.buttonСоздатьНовоеСобытие;
      // findChildViewById searches only below rootView, not rootView itself. A view of the wrong
      // class under this id throws ClassCastException at this assignment.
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

      // The root is cast without checking. A layout root of another class throws
      // ClassCastException here.
      return new FragmentSpisokSobytiyBinding((FrameLayout) rootView, button, buttonStopXML,
          dialogTextViewCaption, myCustDBack, progressBarXML1, recyclerViewXML);
    }
    // Only reached through a break. getResourceName produces the package:type/entry name, or
    // throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
