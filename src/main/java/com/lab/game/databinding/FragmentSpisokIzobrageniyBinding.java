/*
 * Binds the views of the fragment_spisok_izobrageniy layout to final fields. The inflate overloads
 * inflate the layout and pass its root to bind, bind looks up each required child by id in a fixed
 * order, and the private constructor stores the results. A view missing from the layout stops
 * binding with a NullPointerException naming its id, so every field of a returned instance is set.
 * The ids mix Cyrillic and Latin letters, while the field names keep only the Latin part, which is
 * why several fields differ only by a numeric suffix.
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

public final class FragmentSpisokIzobrageniyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field has the same name as its type; inside this class a qualified name such as
   * TextInputEditText.member resolves to this field, so static members of that class need the full
   * package name here.
   */
  @NonNull
  public final TextInputEditText TextInputEditText;

  /**
   * button, button1 and button2 hold the views with ids buttonИзменитьВыборДляВсех,
   * buttonУдалитьВыделеные and buttonСохранить, as bind shows; the suffix alone does not tell
   * which control is which.
   */
  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageButton buttonEmail123;

  @NonNull
  public final Button buttonXML;

  @NonNull
  public final RecyclerView recyclerViewXML;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputEditText textInputEditText1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewXML;

  /**
   * Only assigns; the null checks all happen in bind before this is called.
   */
  private FragmentSpisokIzobrageniyBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText TextInputEditText, @NonNull ImageButton button,
      @NonNull ImageButton button1, @NonNull Button button2, @NonNull ImageButton buttonEmail123,
      @NonNull Button buttonXML, @NonNull RecyclerView recyclerViewXML,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputEditText textInputEditText1,
      @NonNull TextView textView, @NonNull TextView textViewXML) {
    this.rootView = rootView;
    this.TextInputEditText = TextInputEditText;
    this.button = button;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonEmail123 = buttonEmail123;
    this.buttonXML = buttonXML;
    this.recyclerViewXML = recyclerViewXML;
    this.textInputEditText = textInputEditText;
    this.textInputEditText1 = textInputEditText1;
    this.textView = textView;
    this.textViewXML = textViewXML;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpisokIzobrageniyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpisokIzobrageniyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so bind receives the inflated
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_spisok_izobrageniy, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpisokIzobrageniyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block, and id is set before each search, so after a
    // break id names the view that was missing.
    missingId: {
      // This id is checked first, so it is the one reported whenever it is missing, even if views
      // later in the order are missing too.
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

      id = R.id.buttonСохранить;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonОтправитьНаEmail123;
      ImageButton buttonEmail123 = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail123 == null) {
        break missingId;
      }

      id = R.id.buttonСкачатьXML;
      Button buttonXML = ViewBindings.findChildViewById(rootView, id);
      if (buttonXML == null) {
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

      id = R.id.textViewПустоXML;
      TextView textViewXML = ViewBindings.findChildViewById(rootView, id);
      if (textViewXML == null) {
        break missingId;
      }

      // Here the root is cast only after all the lookups, so a missing child is reported before a
      // root of the wrong type would be.
      return new FragmentSpisokIzobrageniyBinding((LinearLayout) rootView, TextInputEditText,
          button, button1, button2, buttonEmail123, buttonXML, recyclerViewXML,
          textInputEditText, textInputEditText1, textView, textViewXML);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
