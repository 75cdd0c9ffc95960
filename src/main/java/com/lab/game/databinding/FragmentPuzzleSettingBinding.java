/*
 * Looks up the views of the fragment_puzzle_setting layout once and keeps them in final fields, so
 * callers can reach them without searching again. Either inflate overload inflates the layout and
 * hands its root to bind, or a caller passes an already inflated view to bind directly. bind
 * resolves every child by id in a fixed order, and the private constructor only stores what bind
 * found, so every field of a returned instance is set. A missing id stops construction with an
 * exception that names that id.
 */
package com.lab.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lab.game.R;

/**
 * The constructor is private, so bind is the only path that builds an instance, and bind is
 * reached either directly or through inflate.
 */
public final class FragmentPuzzleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final Button buttonSetting3x4;

  @NonNull
  public final Button buttonSetting4x5;

  @NonNull
  public final Button buttonSetting5x6;

  @NonNull
  public final Button buttonSetting6x7;

  @NonNull
  public final Button buttonSetting7x8;

  @NonNull
  public final Button buttonSettingCustom;

  /**
   * The dec and inc buttons come from underscored ids such as button_setting_dec1, so search the
   * layout for the underscored form rather than the field name.
   */
  @NonNull
  public final Button buttonSettingDec1;

  @NonNull
  public final Button buttonSettingDec2;

  @NonNull
  public final Button buttonSettingInc1;

  @NonNull
  public final Button buttonSettingInc2;

  /**
   * Bound from the id checkBox_sound_click_enabled1; as with the other underscored ids, the field
   * name drops the underscores.
   */
  @NonNull
  public final CheckBox checkBoxSoundClickEnabled1;

  @NonNull
  public final LinearLayout linearLayoutSetting1;

  @NonNull
  public final LinearLayout linearLayoutSetting2;

  @NonNull
  public final LinearLayout linearLayoutSetting3;

  @NonNull
  public final LinearLayout linearLayoutSetting4;

  @NonNull
  public final LinearLayout linearLayoutSetting5;

  /**
   * Bound from the id linearLayout_setting_ad.
   */
  @NonNull
  public final LinearLayout linearLayoutSettingAd;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewSetting1;

  @NonNull
  public final TextView textViewSetting2;

  /**
   * Only assigns and checks nothing, so the non-null guarantee on the fields depends on bind
   * rejecting every missing view before it calls this.
   */
  private FragmentPuzzleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backView, @NonNull Button buttonSetting3x4,
      @NonNull Button buttonSetting4x5, @NonNull Button buttonSetting5x6,
      @NonNull Button buttonSetting6x7, @NonNull Button buttonSetting7x8,
      @NonNull Button buttonSettingCustom, @NonNull Button buttonSettingDec1,
      @NonNull Button buttonSettingDec2, @NonNull Button buttonSettingInc1,
      @NonNull Button buttonSettingInc2, @NonNull CheckBox checkBoxSoundClickEnabled1,
      @NonNull LinearLayout linearLayoutSetting1, @NonNull LinearLayout linearLayoutSetting2,
      @NonNull LinearLayout linearLayoutSetting3, @NonNull LinearLayout linearLayoutSetting4,
      @NonNull LinearLayout linearLayoutSetting5, @NonNull LinearLayout linearLayoutSettingAd,
      @NonNull ScrollView scrollView1, @NonNull TextView textViewSetting1,
      @NonNull TextView textViewSetting2) {
    this.rootView = rootView;
    this.backView = backView;
    this.buttonSetting3x4 = buttonSetting3x4;
    this.buttonSetting4x5 = buttonSetting4x5;
    this.buttonSetting5x6 = buttonSetting5x6;
    this.buttonSetting6x7 = buttonSetting6x7;
    this.buttonSetting7x8 = buttonSetting7x8;
    this.buttonSettingCustom = buttonSettingCustom;
    this.buttonSettingDec1 = buttonSettingDec1;
    this.buttonSettingDec2 = buttonSettingDec2;
    this.buttonSettingInc1 = buttonSettingInc1;
    this.buttonSettingInc2 = buttonSettingInc2;
    this.checkBoxSoundClickEnabled1 = checkBoxSoundClickEnabled1;
    this.linearLayoutSetting1 = linearLayoutSetting1;
    this.linearLayoutSetting2 = linearLayoutSetting2;
    this.linearLayoutSetting3 = linearLayoutSetting3;
    this.linearLayoutSetting4 = linearLayoutSetting4;
    this.linearLayoutSetting5 = linearLayoutSetting5;
    this.linearLayoutSettingAd = linearLayoutSettingAd;
    this.scrollView1 = scrollView1;
    this.textViewSetting1 = textViewSetting1;
    this.textViewSetting2 = textViewSetting2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and attach is
    // always false here; attaching inside inflate would return the parent rather than the new
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_puzzle_setting, parent, false);
    // If attachToParent is true then parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a child is missing, the exception comes
    // when the root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPuzzleSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives a single failure exit: any failed lookup breaks to the code after
    // the block, and only a complete set of views reaches the return inside it.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout backView = (LinearLayout) rootView;

      // Each step stores id before searching, so after a break id still holds the lookup that
      // failed; for example, if buttonSetting3x4 is found but buttonSetting4x5 is not, the error
      // names buttonSetting4x5.
      id = R.id.buttonSetting3x4;
      // findChildViewById returns null when it finds no match, and this null check is what turns
      // that into the error path.
      Button buttonSetting3x4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting3x4 == null) {
        break missingId;
      }

      id = R.id.buttonSetting4x5;
      Button buttonSetting4x5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting4x5 == null) {
        break missingId;
      }

      id = R.id.buttonSetting5x6;
      Button buttonSetting5x6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting5x6 == null) {
        break missingId;
      }

      id = R.id.buttonSetting6x7;
      Button buttonSetting6x7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting6x7 == null) {
        break missingId;
      }

      id = R.id.buttonSetting7x8;
      Button buttonSetting7x8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting7x8 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCustom;
      Button buttonSettingCustom = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCustom == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.button_setting_dec1;
      Button buttonSettingDec1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingDec1 == null) {
        break missingId;
      }

      id = R.id.button_setting_dec2;
      Button buttonSettingDec2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingDec2 == null) {
        break missingId;
      }

      id = R.id.button_setting_inc1;
      Button buttonSettingInc1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingInc1 == null) {
        break missingId;
      }

      id = R.id.button_setting_inc2;
      Button buttonSettingInc2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingInc2 == null) {
        break missingId;
      }

      id = R.id.checkBox_sound_click_enabled1;
      CheckBox checkBoxSoundClickEnabled1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSoundClickEnabled1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_setting1;
      LinearLayout linearLayoutSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSetting1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_setting2;
      LinearLayout linearLayoutSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSetting2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_setting3;
      LinearLayout linearLayoutSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSetting3 == null) {
        break missingId;
      }

      id = R.id.linearLayout_setting4;
      LinearLayout linearLayoutSetting4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSetting4 == null) {
        break missingId;
      }

      id = R.id.linearLayout_setting5;
      LinearLayout linearLayoutSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSetting5 == null) {
        break missingId;
      }

      id = R.id.linearLayout_setting_ad;
      LinearLayout linearLayoutSettingAd = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSettingAd == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textView_setting1;
      TextView textViewSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetting1 == null) {
        break missingId;
      }

      id = R.id.textView_setting2;
      TextView textViewSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetting2 == null) {
        break missingId;
      }

      // This second cast of the root yields the same object already held in backView.
      return new FragmentPuzzleSettingBinding((LinearLayout) rootView, backView, buttonSetting3x4,
          buttonSetting4x5, buttonSetting5x6, buttonSetting6x7, buttonSetting7x8,
          buttonSettingCustom, buttonSettingDec1, buttonSettingDec2, buttonSettingInc1,
          buttonSettingInc2, checkBoxSoundClickEnabled1, linearLayoutSetting1,
          linearLayoutSetting2, linearLayoutSetting3, linearLayoutSetting4, linearLayoutSetting5,
          linearLayoutSettingAd, scrollView1, textViewSetting1, textViewSetting2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so any caller that catches that type also
    // catches a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
