/*
 * Binds the views of the fragment_spisok_paketov layout to final fields. Either inflate overload
 * inflates the layout and hands the root to bind, bind looks up each required child by id in a
 * fixed order, and the private constructor stores what it found. A missing view stops binding with
 * a NullPointerException that names its id, so every field of a returned instance is set. Many ids
 * match those used by FragmentSpisokIzobrageniyBinding, but the two classes pair some field names
 * with different ids.
 */
package com.lab.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lab.game.R;

public final class FragmentSpisokPaketovBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field has the same name as its type, so a qualified name TextInputEditText.member inside
   * this class resolves to the field, not the class.
   */
  @NonNull
  public final TextInputEditText TextInputEditText;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageButton button1;

  /**
   * button2 holds buttonОтправитьНаСервер and button3 holds buttonСохранить, whereas in
   * FragmentSpisokIzobrageniyBinding button2 holds buttonСохранить; check bind before reusing code
   * across the two classes.
   */
  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageButton buttonEmail123;

  /**
   * buttonXML holds buttonБольшеИзображенийXML and buttonXML1 holds buttonСкачатьВыделеныеXML; the
   * suffix comes from lookup order, not from meaning.
   */
  @NonNull
  public final Button buttonXML;

  @NonNull
  public final Button buttonXML1;

  @NonNull
  public final RecyclerView recyclerViewXML;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextView textView;

  /**
   * Only assigns; bind has already rejected every null before this runs.
   */
  private FragmentSpisokPaketovBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText TextInputEditText, @NonNull ImageButton button,
      @NonNull ImageButton button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull ImageButton buttonEmail123, @NonNull Button buttonXML, @NonNull Button buttonXML1,
      @NonNull RecyclerView recyclerViewXML, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputEditText textInputEditText1, @NonNull TextView textView) {
    this.rootView = rootView;
    this.TextInputEditText = TextInputEditText;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonEmail123 = buttonEmail123;
    this.buttonXML = buttonXML;
    this.buttonXML1 = buttonXML1;
    this.recyclerViewXML = recyclerViewXML;
    this.textInputEditText = textInputEditText;
    this.textInputEditText1 = textInputEditText1;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpisokPaketovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpisokPaketovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below, so bind gets the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_spisok_paketov, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpisokPaketovBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block makes every failed lookup exit to one error path, and only a complete set
    // of views reaches the constructor call.
    missingId: {
      // id is set before each search so that after a break it still identifies the failing view;
      // views earlier in this order are reported first.
      id = R.id.TextInputEditTextШтрихКод;
      TextInputEditText TextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (TextInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonИзменитьВыборДляВсех;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonУдалитьВыделеные;
      ImageButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.buttonОтправитьНаСервер;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonСохранить;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.buttonОтправитьНаEmail123;
      ImageButton buttonEmail123 = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail123 == null) {
        break missingId;
      }

      id = R.id.buttonБольшеИзображенийXML;
      Button buttonXML = ViewBindings.findChildViewById(rootView, id);
      if (buttonXML == null) {
        break missingId;
      }

      id = R.id.buttonСкачатьВыделеныеXML;
      Button buttonXML1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonXML1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewXML;
      RecyclerView recyclerViewXML = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewXML == null) {
        break missingId;
      }

      id = R.id.textInputEditTextПоиск;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputEditTextПримечание;
      TextInputEditText textInputEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText1 == null) {
        break missingId;
      }

      id = R.id.textViewФормат;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all the lookups, so a missing child is reported before a root
      // of the wrong type would be.
      return new FragmentSpisokPaketovBinding((LinearLayout) rootView, TextInputEditText, button,
          button1, button2, button3, buttonEmail123, buttonXML, buttonXML1, recyclerViewXML,
          textInputEditText, textInputEditText1, textView);
    }
    // Reached only by a break; the resource name of the last id tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
