/*
 * Wraps the layout inflated from R.layout.fragment_graph in one object that holds typed references
 * to its FrameLayout root and nineteen child views. Callers get an instance through either inflate
 * overload, which inflates the layout and then hands the root to bind, or they call bind directly
 * on a root that is already inflated. bind looks up every required view by id in a fixed order and
 * calls the private constructor only once all of them are found, so a returned binding never holds
 * a null view. All references are final and set once.
 */
package com.lab.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lab.myapplication.R;

public final class FragmentGraphBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to FrameLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names do not follow the resource ids: this one is filled from R.id.buttonДата, and
   * button1 through button4 come from the next four button ids in bind, so check bind before
   * renaming either side.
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
  public final Button button4;

  @NonNull
  public final Button buttonXML;

  @NonNull
  public final Button buttonXML1;

  @NonNull
  public final FloatingActionButton fabSetting;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final ProgressBar progressBarXML1;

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

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * against null.
   */
  private FragmentGraphBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button buttonXML, @NonNull Button buttonXML1,
      @NonNull FloatingActionButton fabSetting, @NonNull ImageButton imageButton,
      @NonNull LinearLayout ll, @NonNull LinearLayout ll1, @NonNull LinearLayout ll3,
      @NonNull ProgressBar progressBarXML1, @NonNull TextInputEditText textInput,
      @NonNull TextInputEditText textInput1, @NonNull TextInputEditText textInput2,
      @NonNull TextInputEditText textInput3, @NonNull TextInputEditText textInput4,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.buttonXML = buttonXML;
    this.buttonXML1 = buttonXML1;
    this.fabSetting = fabSetting;
    this.imageButton = imageButton;
    this.ll = ll;
    this.ll1 = ll1;
    this.ll3 = ll3;
    this.progressBarXML1 = progressBarXML1;
    this.textInput = textInput;
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    this.textInput3 = textInput3;
    this.textInput4 = textInput4;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container; use the three-argument overload when a parent exists.
   */
  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added separately below; parent is
    // still passed so layout params for the root are built from it. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below, skipping
    // the return; id is written before each lookup, so after a break it still holds the id that
    // failed. Lookups run in field order, so only the first missing view is named: if both the
    // fabSetting view and the textViewВремя view were missing, the message would name fabSetting.
    missingId: {
      id = R.id.buttonДата;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonНовоеИзмерение;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.buttonСделатьДубликат;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonУдалить;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.buttonСохранить;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.buttonВлевоXML;
      Button buttonXML = ViewBindings.findChildViewById(rootView, id);
      if (buttonXML == null) {
        break missingId;
      }

      id = R.id.buttonВправоXML;
      Button buttonXML1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonXML1 == null) {
        break missingId;
      }

      id = R.id.fabSetting;
      FloatingActionButton fabSetting = ViewBindings.findChildViewById(rootView, id);
      if (fabSetting == null) {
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

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.progressBarXML1;
      ProgressBar progressBarXML1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarXML1 == null) {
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

      // Reached only when all nineteen lookups returned non-null.
      return new FragmentGraphBinding((FrameLayout) rootView, button, button1, button2, button3,
          button4, buttonXML, buttonXML1, fabSetting, imageButton, ll, ll1, ll3, progressBarXML1,
          textInput, textInput1, textInput2, textInput3, textInput4, textView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
