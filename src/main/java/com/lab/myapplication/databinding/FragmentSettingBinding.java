/*
 * Binds the fragment_setting layout to typed fields. inflate builds the tree, and bind looks up
 * fourteen views by id and passes them with the root to the private constructor. Any missing id
 * ends in a NullPointerException naming it, so a returned binding has no null field. The buttons,
 * the image button, both linear layouts, text_home and textViewВремя use the same ids as the
 * profile binding. The text inputs differ, and the root is cast to LinearLayoutCompat unchecked.
 */
package com.lab.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lab.myapplication.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Numbered by lookup order: button is buttonНовоеИзмерение, button1 buttonСделатьДубликат,
   * button2 buttonУдалить, button3 buttonСохранить.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final TextView textHome;

  /**
   * Inputs follow bind's order: textInput is textInputВалюта, textInput1
   * textInputЕдиницыИзменения, textInput2 textInputКоличество, textInput3 textInputСтоимость,
   * textInput4 textInputПримечание. textInputЕдиницыИзменения is textInput1 here but textInput2 in
   * the profile binding.
   */
  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputEditText textInput1;

  @NonNull
  public final TextInputEditText textInput2;

  @NonNull
  public final TextInputEditText textInput3;

  @NonNull
  public final TextInputEditText textInput4;

  /**
   * Holds textViewВремя, the final view bind looks up.
   */
  @NonNull
  public final TextView textView;

  /**
   * Reached only from bind, with every argument already checked non-null. The views are kept as
   * passed.
   */
  private FragmentSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button button,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull ImageButton imageButton, @NonNull LinearLayout ll, @NonNull LinearLayout ll3,
      @NonNull TextView textHome, @NonNull TextInputEditText textInput,
      @NonNull TextInputEditText textInput1, @NonNull TextInputEditText textInput2,
      @NonNull TextInputEditText textInput3, @NonNull TextInputEditText textInput4,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.imageButton = imageButton;
    this.ll = ll;
    this.ll3 = ll3;
    this.textHome = textHome;
    this.textInput = textInput;
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    this.textInput3 = textInput3;
    this.textInput4 = textInput4;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params. The caller must place
    // getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Attaching comes first, so on a missing id the exception leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each lookup that finds nothing breaks to the throw with id unchanged. For example, if the
    // eight views up to text_home are found and textInputВалюта is not, id holds textInputВалюта's
    // id and the remaining six lookups never run.
    missingId: {
      id = R.id.buttonНовоеИзмерение;
      // findChildViewById searches under rootView, never rootView itself, and gives null for a
      // non-ViewGroup root. The assignment casts the result, so a view of the wrong class under
      // this id throws ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonСделатьДубликат;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.buttonУдалить;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonСохранить;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.imageButtonДиалогВремени;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.llВремя;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.textInputВалюта;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textInputЕдиницыИзменения;
      TextInputEditText textInput1 = ViewBindings.findChildViewById(rootView, id);
      if (textInput1 == null) {
        break missingId;
      }

      id = R.id.textInputКоличество;
      TextInputEditText textInput2 = ViewBindings.findChildViewById(rootView, id);
      if (textInput2 == null) {
        break missingId;
      }

      id = R.id.textInputСтоимость;
      TextInputEditText textInput3 = ViewBindings.findChildViewById(rootView, id);
      if (textInput3 == null) {
        break missingId;
      }

      id = R.id.textInputПримечание;
      TextInputEditText textInput4 = ViewBindings.findChildViewById(rootView, id);
      if (textInput4 == null) {
        break missingId;
      }

      id = R.id.textViewВремя;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without checking. If it is not a LinearLayoutCompat, this throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentSettingBinding((LinearLayoutCompat) rootView, button, button1, button2,
          button3, imageButton, ll, ll3, textHome, textInput, textInput1, textInput2, textInput3,
          textInput4, textView);
    }
    // Only reached by a break. getResourceName yields a package:type/entry string and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
