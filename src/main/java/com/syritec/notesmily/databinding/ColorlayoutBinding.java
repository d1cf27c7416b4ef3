/*
 * Inflates or wraps the colorlayout layout and holds final references to twenty-one views under a
 * RelativeLayout root: one ImageButton, eight Buttons, two LinearLayouts, five SeekBars and five
 * TextViews. inflate creates the tree and hands it to bind, which runs twenty-one id lookups in a
 * fixed order and only then calls the private constructor. Any missing view stops the chain and
 * raises a NullPointerException naming that id, so the object is either complete or never built.
 * The root is exposed only through getRoot, with no separate background field.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;

public final class ColorlayoutBinding implements ViewBinding {
  /**
   * The sole reference to the root; getRoot returns it and no other field duplicates it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * colorA through colorH come from ids color_a through color_h, one Button per letter, and bind
   * checks them in alphabetical order.
   */
  @NonNull
  public final Button colorA;

  @NonNull
  public final Button colorB;

  @NonNull
  public final Button colorC;

  @NonNull
  public final Button colorD;

  @NonNull
  public final Button colorE;

  @NonNull
  public final Button colorF;

  @NonNull
  public final Button colorG;

  @NonNull
  public final Button colorH;

  /**
   * colorRowA and colorRowB are bound as their own fields, separate from the Buttons, and are
   * looked up after all eight Buttons.
   */
  @NonNull
  public final LinearLayout colorRowA;

  @NonNull
  public final LinearLayout colorRowB;

  /**
   * Each of the five SeekBars has a TextView field with the same suffix, such as seekHue and
   * textHue; bind looks up all five SeekBars before any of the TextViews.
   */
  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final SeekBar seekColorRandomization;

  @NonNull
  public final SeekBar seekHue;

  @NonNull
  public final SeekBar seekSaturation;

  @NonNull
  public final SeekBar seekValue;

  @NonNull
  public final TextView textAlpha;

  @NonNull
  public final TextView textColorRandomization;

  @NonNull
  public final TextView textHue;

  @NonNull
  public final TextView textSaturation;

  @NonNull
  public final TextView textValue;

  /**
   * Twenty-two parameters: the root followed by the twenty-one views, in the order bind passes
   * them.
   */
  private ColorlayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button colorA, @NonNull Button colorB, @NonNull Button colorC, @NonNull Button colorD,
      @NonNull Button colorE, @NonNull Button colorF, @NonNull Button colorG, @NonNull Button colorH,
      @NonNull LinearLayout colorRowA, @NonNull LinearLayout colorRowB, @NonNull SeekBar seekAlpha,
      @NonNull SeekBar seekColorRandomization, @NonNull SeekBar seekHue,
      @NonNull SeekBar seekSaturation, @NonNull SeekBar seekValue, @NonNull TextView textAlpha,
      @NonNull TextView textColorRandomization, @NonNull TextView textHue,
      @NonNull TextView textSaturation, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.colorA = colorA;
    this.colorB = colorB;
    this.colorC = colorC;
    this.colorD = colorD;
    this.colorE = colorE;
    this.colorF = colorF;
    this.colorG = colorG;
    this.colorH = colorH;
    this.colorRowA = colorRowA;
    this.colorRowB = colorRowB;
    this.seekAlpha = seekAlpha;
    this.seekColorRandomization = seekColorRandomization;
    this.seekHue = seekHue;
    this.seekSaturation = seekSaturation;
    this.seekValue = seekValue;
    this.textAlpha = textAlpha;
    this.textColorRandomization = textColorRandomization;
    this.textHue = textHue;
    this.textSaturation = textSaturation;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still shapes the layout
    // params; attaching is done below, and then parent must not be null.
    View root = inflater.inflate(R.layout.colorlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The chain is up to twenty-one lookups long; if seekHue were the only absent view, thirteen
    // lookups would succeed, the fourteenth would break, and seekSaturation through textValue
    // would never be searched.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.color_a;
      Button colorA = ViewBindings.findChildViewById(rootView, id);
      if (colorA == null) {
        break missingId;
      }

      id = R.id.color_b;
      Button colorB = ViewBindings.findChildViewById(rootView, id);
      if (colorB == null) {
        break missingId;
      }

      id = R.id.color_c;
      Button colorC = ViewBindings.findChildViewById(rootView, id);
      if (colorC == null) {
        break missingId;
      }

      id = R.id.color_d;
      Button colorD = ViewBindings.findChildViewById(rootView, id);
      if (colorD == null) {
        break missingId;
      }

      id = R.id.color_e;
      Button colorE = ViewBindings.findChildViewById(rootView, id);
      if (colorE == null) {
        break missingId;
      }

      id = R.id.color_f;
      Button colorF = ViewBindings.findChildViewById(rootView, id);
      if (colorF == null) {
        break missingId;
      }

      id = R.id.color_g;
      Button colorG = ViewBindings.findChildViewById(rootView, id);
      if (colorG == null) {
        break missingId;
      }

      id = R.id.color_h;
      Button colorH = ViewBindings.findChildViewById(rootView, id);
      if (colorH == null) {
        break missingId;
      }

      id = R.id.color_row_a;
      LinearLayout colorRowA = ViewBindings.findChildViewById(rootView, id);
      if (colorRowA == null) {
        break missingId;
      }

      id = R.id.color_row_b;
      LinearLayout colorRowB = ViewBindings.findChildViewById(rootView, id);
      if (colorRowB == null) {
        break missingId;
      }

      // The generic lookup returns whatever type the variable declares, so an id tied to a view
      // that is not a SeekBar throws ClassCastException instead of breaking out.
      id = R.id.seekAlpha;
      SeekBar seekAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.seekColorRandomization;
      SeekBar seekColorRandomization = ViewBindings.findChildViewById(rootView, id);
      if (seekColorRandomization == null) {
        break missingId;
      }

      id = R.id.seekHue;
      SeekBar seekHue = ViewBindings.findChildViewById(rootView, id);
      if (seekHue == null) {
        break missingId;
      }

      id = R.id.seekSaturation;
      SeekBar seekSaturation = ViewBindings.findChildViewById(rootView, id);
      if (seekSaturation == null) {
        break missingId;
      }

      id = R.id.seekValue;
      SeekBar seekValue = ViewBindings.findChildViewById(rootView, id);
      if (seekValue == null) {
        break missingId;
      }

      id = R.id.textAlpha;
      TextView textAlpha = ViewBindings.findChildViewById(rootView, id);
      if (textAlpha == null) {
        break missingId;
      }

      id = R.id.textColorRandomization;
      TextView textColorRandomization = ViewBindings.findChildViewById(rootView, id);
      if (textColorRandomization == null) {
        break missingId;
      }

      id = R.id.textHue;
      TextView textHue = ViewBindings.findChildViewById(rootView, id);
      if (textHue == null) {
        break missingId;
      }

      id = R.id.textSaturation;
      TextView textSaturation = ViewBindings.findChildViewById(rootView, id);
      if (textSaturation == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The only cast of the root in this bind comes after all lookups, so a root that is not a
      // RelativeLayout throws ClassCastException only when every child was found; a missing child
      // is reported first.
      return new ColorlayoutBinding((RelativeLayout) rootView, backButton, colorA, colorB, colorC,
          colorD, colorE, colorF, colorG, colorH, colorRowA, colorRowB, seekAlpha,
          seekColorRandomization, seekHue, seekSaturation, seekValue, textAlpha,
          textColorRandomization, textHue, textSaturation, textValue);
    }
    // Reached only by a break, with id holding the lookup that returned null; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
