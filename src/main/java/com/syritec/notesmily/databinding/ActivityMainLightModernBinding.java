/*
 * Binds the activity_main_light_modern layout, whose root is a GridLayout, to typed fields for its
 * buttons, text views and three scroll views. Callers either call inflate, which builds the view
 * tree and passes its root to bind, or call bind directly on a tree they already hold. bind looks
 * up each required child by id in a fixed order and builds the object only when every lookup
 * succeeds. The first absent id ends the lookups and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned. The root is exposed both
 * through getRoot and as the lightModern field.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brararix.calculator.CustomHorizontalScrollView;
import com.syritec.notesmily.R;

/**
 * Only bind can create instances, because the constructor is private, so every field of a returned
 * binding holds a view found in the bound tree.
 */
public final class ActivityMainLightModernBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores the same GridLayout here and in lightModern.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button comma;

  @NonNull
  public final Button divine;

  @NonNull
  public final Button eight;

  @NonNull
  public final Button five;

  @NonNull
  public final Button four;

  @NonNull
  public final CustomHorizontalScrollView horizontalScrollView;

  @NonNull
  public final CustomHorizontalScrollView horizontalScrollView2;

  @NonNull
  public final CustomHorizontalScrollView horizontalScrollView3;

  /**
   * Not found by a child lookup: bind fills this by casting the root, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final GridLayout lightModern;

  @NonNull
  public final Button memadd;

  @NonNull
  public final Button memclear;

  @NonNull
  public final Button memread;

  @NonNull
  public final Button memsub;

  @NonNull
  public final Button multiply;

  @NonNull
  public final Button nine;

  @NonNull
  public final Button one;

  @NonNull
  public final TextView operationsFull;

  @NonNull
  public final TextView operationsRuntime;

  @NonNull
  public final Button percentage;

  @NonNull
  public final Button posNeg;

  @NonNull
  public final Button result;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Button seven;

  @NonNull
  public final Button six;

  @NonNull
  public final Button sqrt;

  @NonNull
  public final Button subtract;

  @NonNull
  public final Button three;

  @NonNull
  public final Button two;

  @NonNull
  public final Button x2;

  @NonNull
  public final Button zero;

  /**
   * Takes the root first, then the views in alphabetical order of their ids; bind passes them by
   * position, and since most share the type Button, swapping two would compile but bind the wrong
   * view.
   */
  private ActivityMainLightModernBinding(@NonNull GridLayout rootView, @NonNull Button add,
      @NonNull Button clear, @NonNull Button comma, @NonNull Button divine, @NonNull Button eight,
      @NonNull Button five, @NonNull Button four,
      @NonNull CustomHorizontalScrollView horizontalScrollView,
      @NonNull CustomHorizontalScrollView horizontalScrollView2,
      @NonNull CustomHorizontalScrollView horizontalScrollView3,
      @NonNull GridLayout lightModern, @NonNull Button memadd, @NonNull Button memclear,
      @NonNull Button memread, @NonNull Button memsub, @NonNull Button multiply,
      @NonNull Button nine, @NonNull Button one, @NonNull TextView operationsFull,
      @NonNull TextView operationsRuntime, @NonNull Button percentage, @NonNull Button posNeg,
      @NonNull Button result, @NonNull TextView resultText, @NonNull Button seven,
      @NonNull Button six, @NonNull Button sqrt, @NonNull Button subtract, @NonNull Button three,
      @NonNull Button two, @NonNull Button x2, @NonNull Button zero) {
    // The assignments only store references; no view is inflated or searched here.
    this.rootView = rootView;
    this.add = add;
    this.clear = clear;
    this.comma = comma;
    this.divine = divine;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.horizontalScrollView = horizontalScrollView;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.horizontalScrollView3 = horizontalScrollView3;
    this.lightModern = lightModern;
    this.memadd = memadd;
    this.memclear = memclear;
    this.memread = memread;
    this.memsub = memsub;
    this.multiply = multiply;
    this.nine = nine;
    this.one = one;
    this.operationsFull = operationsFull;
    this.operationsRuntime = operationsRuntime;
    this.percentage = percentage;
    this.posNeg = posNeg;
    this.result = result;
    this.resultText = resultText;
    this.seven = seven;
    this.six = six;
    this.sqrt = sqrt;
    this.subtract = subtract;
    this.three = three;
    this.two = two;
    this.x2 = x2;
    this.zero = zero;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMainLightModernBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLightModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // suited to that parent without adding the view yet.
    View root = inflater.inflate(R.layout.activity_main_light_modern, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the new root means inflated and pre-existing trees go through the same
    // lookups and failure rules.
    return bind(root);
  }

  @NonNull
  public static ActivityMainLightModernBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each break comes right after id is set, so after the
    // block it names the first view that was not found.
    int id;
    // The labelled block gives every lookup one shared exit: a break skips the constructor call
    // and falls to the exception code below.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the children of rootView and their descendants, and its generic
      // result is cast to the declared type, so a view with this id that is not a Button fails
      // with ClassCastException rather than returning null.
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.clear;
      // Lookups run in this order; for example, if add is present but clear is absent, id is left
      // as R.id.clear and the message below names the clear id.
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.comma;
      Button comma = ViewBindings.findChildViewById(rootView, id);
      if (comma == null) {
        break missingId;
      }

      id = R.id.divine;
      Button divine = ViewBindings.findChildViewById(rootView, id);
      if (divine == null) {
        break missingId;
      }

      id = R.id.eight;
      Button eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      Button five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      Button four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      // The three scroll views are required like the buttons, so a layout lacking any one of them
      // cannot be bound.
      CustomHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView2;
      CustomHorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView3;
      CustomHorizontalScrollView horizontalScrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView3 == null) {
        break missingId;
      }

      // This cast comes after ten lookups, so it runs only once those views were found; a root
      // that is not a GridLayout fails here with ClassCastException, while a missing earlier id
      // fails first with the NullPointerException below.
      GridLayout lightModern = (GridLayout) rootView;

      // The remaining twenty-one lookups follow the same pattern, each setting id first so that a
      // failure is reported under its own name.
      id = R.id.memadd;
      Button memadd = ViewBindings.findChildViewById(rootView, id);
      if (memadd == null) {
        break missingId;
      }

      id = R.id.memclear;
      Button memclear = ViewBindings.findChildViewById(rootView, id);
      if (memclear == null) {
        break missingId;
      }

      id = R.id.memread;
      Button memread = ViewBindings.findChildViewById(rootView, id);
      if (memread == null) {
        break missingId;
      }

      id = R.id.memsub;
      Button memsub = ViewBindings.findChildViewById(rootView, id);
      if (memsub == null) {
        break missingId;
      }

      id = R.id.multiply;
      Button multiply = ViewBindings.findChildViewById(rootView, id);
      if (multiply == null) {
        break missingId;
      }

      id = R.id.nine;
      Button nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      Button one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.operationsFull;
      // operationsFull and operationsRuntime are separate ids and both must exist; a layout with
      // only one of them ends the block here or at the next lookup.
      TextView operationsFull = ViewBindings.findChildViewById(rootView, id);
      if (operationsFull == null) {
        break missingId;
      }

      id = R.id.operationsRuntime;
      TextView operationsRuntime = ViewBindings.findChildViewById(rootView, id);
      if (operationsRuntime == null) {
        break missingId;
      }

      id = R.id.percentage;
      Button percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.posNeg;
      Button posNeg = ViewBindings.findChildViewById(rootView, id);
      if (posNeg == null) {
        break missingId;
      }

      id = R.id.result;
      Button result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.seven;
      Button seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      Button six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.sqrt;
      Button sqrt = ViewBindings.findChildViewById(rootView, id);
      if (sqrt == null) {
        break missingId;
      }

      id = R.id.subtract;
      Button subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.three;
      Button three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      Button two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.x2;
      Button x2 = ViewBindings.findChildViewById(rootView, id);
      if (x2 == null) {
        break missingId;
      }

      id = R.id.zero;
      // zero is the last lookup, so reaching the return means all thirty-one child ids were found.
      Button zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // rootView is cast again for the root argument; the cast already succeeded above, so the
      // root field and lightModern get the same GridLayout.
      return new ActivityMainLightModernBinding((GridLayout) rootView, add, clear, comma, divine,
          eight, five, four, horizontalScrollView, horizontalScrollView2, horizontalScrollView3,
          lightModern, memadd, memclear, memread, memsub, multiply, nine, one, operationsFull,
          operationsRuntime, percentage, posNeg, result, resultText, seven, six, sqrt, subtract,
          three, two, x2, zero);
    }
    // getResourceName yields "package:type/entry", for example "com.syritec.notesmily:id/add"
    // when the add button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the last value set before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
