/*
 * Binds the views of the game_view layout to final fields. The inflate overloads inflate the
 * layout and hand its root to bind, bind finds each required child by id in a fixed order, and the
 * private constructor stores the results. A missing view aborts with a NullPointerException naming
 * its id, so every field of a returned instance is set. Field names keep only the Latin part of
 * ids that mix Cyrillic and Latin letters, so pairs such as imageXML and imageXML1 are told apart
 * only in bind.
 */
package com.lab.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lab.game.R;

public final class GameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutGameRoot;

  @NonNull
  public final ImageButton imageButtonPeremeshat;

  @NonNull
  public final ImageButton imageButtonShowHelp;

  @NonNull
  public final ImageButton imageButtonXML;

  @NonNull
  public final ImageButton imageButtonXML1;

  @NonNull
  public final ImageView imageViewHelp1;

  @NonNull
  public final ImageButton imageXML;

  @NonNull
  public final ImageButton imageXML1;

  @NonNull
  public final LinearLayout linearLayoutGame;

  @NonNull
  public final LinearLayout llButton;

  /**
   * Only stores references; the non-null guarantee comes entirely from the checks in bind.
   */
  private GameViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutGameRoot, @NonNull ImageButton imageButtonPeremeshat,
      @NonNull ImageButton imageButtonShowHelp, @NonNull ImageButton imageButtonXML,
      @NonNull ImageButton imageButtonXML1, @NonNull ImageView imageViewHelp1,
      @NonNull ImageButton imageXML, @NonNull ImageButton imageXML1,
      @NonNull LinearLayout linearLayoutGame, @NonNull LinearLayout llButton) {
    this.rootView = rootView;
    this.frameLayoutGameRoot = frameLayoutGameRoot;
    this.imageButtonPeremeshat = imageButtonPeremeshat;
    this.imageButtonShowHelp = imageButtonShowHelp;
    this.imageButtonXML = imageButtonXML;
    this.imageButtonXML1 = imageButtonXML1;
    this.imageViewHelp1 = imageViewHelp1;
    this.imageXML = imageXML;
    this.imageXML1 = imageXML1;
    this.linearLayoutGame = linearLayoutGame;
    this.llButton = llButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below so bind works on the inflated
    // root instead of the parent.
    View root = inflater.inflate(R.layout.game_view, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks on null, so after the block id names the first missing
    // view in this order.
    missingId: {
      id = R.id.frameLayoutGameRoot;
      FrameLayout frameLayoutGameRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutGameRoot == null) {
        break missingId;
      }

      id = R.id.imageButtonPeremeshat;
      ImageButton imageButtonPeremeshat = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPeremeshat == null) {
        break missingId;
      }

      id = R.id.imageButtonShowHelp;
      ImageButton imageButtonShowHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonShowHelp == null) {
        break missingId;
      }

      // imageButtonXML holds imageButtonНастройкиXML and imageButtonXML1 holds imageButtonФотоXML;
      // their field names differ only by the suffix.
      id = R.id.imageButtonНастройкиXML;
      ImageButton imageButtonXML = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonXML == null) {
        break missingId;
      }

      id = R.id.imageButtonФотоXML;
      ImageButton imageButtonXML1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonXML1 == null) {
        break missingId;
      }

      id = R.id.imageViewHelp1;
      ImageView imageViewHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelp1 == null) {
        break missingId;
      }

      // imageXML holds imageКаталогXML and imageXML1 holds imageГалереяXML, which follows the same
      // suffix pattern as the image buttons above.
      id = R.id.imageКаталогXML;
      ImageButton imageXML = ViewBindings.findChildViewById(rootView, id);
      if (imageXML == null) {
        break missingId;
      }

      id = R.id.imageГалереяXML;
      ImageButton imageXML1 = ViewBindings.findChildViewById(rootView, id);
      if (imageXML1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutGame;
      LinearLayout linearLayoutGame = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGame == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // The root is cast after all the lookups, so a root that is not a LinearLayout fails only
      // once every child has been found.
      return new GameViewBinding((LinearLayout) rootView, frameLayoutGameRoot, imageButtonPeremeshat,
          imageButtonShowHelp, imageButtonXML, imageButtonXML1, imageViewHelp1, imageXML, imageXML1,
          linearLayoutGame, llButton);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
