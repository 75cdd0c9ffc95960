/*
 * Wraps the panel_3_buttons_view layout: inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up the buttonLR toggle and stores it, together with the
 * root, in a holder whose fields are final. Callers reach the toggle through the public field and
 * reach the whole tree through getRoot.
 */
package com.lab.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lab.myapplication.R;

public final class Panel3ButtonsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatToggleButton buttonLR;

  private Panel3ButtonsViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatToggleButton buttonLR) {
    this.rootView = rootView;
    this.buttonLR = buttonLR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Panel3ButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Panel3ButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root. Attaching is done
    // here instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.panel_3_buttons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Panel3ButtonsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the labeled block means the child was not found. id still holds the searched id, so
    // the error message can name the missing view.
    missingId: {
      id = R.id.buttonLR;
      AppCompatToggleButton buttonLR = ViewBindings.findChildViewById(rootView, id);
      if (buttonLR == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Panel3ButtonsViewBinding((LinearLayout) rootView, buttonLR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
