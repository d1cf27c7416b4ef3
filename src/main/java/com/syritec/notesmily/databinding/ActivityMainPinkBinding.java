/*
 * Binds the activity_main_pink layout, which has a GridLayout root, to typed fields for its
 * buttons, text views and three scroll views. inflate builds the view tree from the layout and
 * hands its root to bind; bind can also be called on a tree inflated elsewhere. bind casts the
 * root first, then looks up the required children one id at a time, and builds the binding only
 * when all of them are present. When a lookup returns null, the failing id is turned into its
 * resource name and thrown inside a NullPointerException, so no partly filled binding is ever
 * returned.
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
 * The private constructor means instances come only from bind, which passes a found view for every
 * field.
 */
public final class ActivityMainPinkBinding implements ViewBinding {
  /**
   * The same GridLayout is held here and in activityMain, since bind derives both from the root.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * Filled by casting the root, not by a child search, so it equals getRoot().
   */
  @NonNull
  public final GridLayout activityMain;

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
   * Argument order is root, activityMain, then the child views sorted by id name; bind supplies
   * them by position, and because most parameters are Button, reordering them would bind the wrong
   * views without a compile error.
   */
  private ActivityMainPinkBinding(@NonNull GridLayout rootView, @NonNull GridLayout activityMain,
      @NonNull Button add, @NonNull Button clear, @NonNull Button comma, @NonNull Button divine,
      @NonNull Button eight, @NonNull Button five, @NonNull Button four,
      @NonNull CustomHorizontalScrollView horizontalScrollView,
      @NonNull CustomHorizontalScrollView horizontalScrollView2,
      @NonNull CustomHorizontalScrollView horizontalScrollView3, @NonNull Button memadd,
      @NonNull Button memclear, @NonNull Button memread, @NonNull Button memsub,
      @NonNull Button multiply, @NonNull Button nine, @NonNull Button one,
      @NonNull TextView operationsFull, @NonNull TextView operationsRuntime,
      @NonNull Button percentage, @NonNull Button posNeg, @NonNull Button result,
      @NonNull TextView resultText, @NonNull Button seven, @NonNull Button six,
      @NonNull Button sqrt, @NonNull Button subtract, @NonNull Button three, @NonNull Button two,
      @NonNull Button x2, @NonNull Button zero) {
    // Only references are stored; the views were already found by bind.
    this.rootView = rootView;
    this.activityMain = activityMain;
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
    // Returns the view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMainPinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container-specific layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent supplies layout parameters to the root here; attaching is left to the next step
    // so it happens only when asked.
    View root = inflater.inflate(R.layout.activity_main_pink, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means an inflated layout missing a required view throws the same
    // NullPointerException as a tree supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static ActivityMainPinkBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, on a break, it still names the view that was not found.
    int id;
    // Breaking out of this block skips the constructor call and lands on the exception code after
    // it.
    missingId: {
      // Done before any lookup, so a root that is not a GridLayout throws ClassCastException at
      // once, before any child id is checked.
      GridLayout activityMain = (GridLayout) rootView;

      id = R.id.add;
      // Searches the children of rootView and their descendants; the result is cast to Button, so
      // a view of another type under this id throws ClassCastException instead of returning null.
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.clear;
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
      // Missing views are reported in lookup order: if several are absent, only the first appears
      // in the message, for example eight is named before five.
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
      // The scroll views use the same null check, so all three must be present for bind to
      // succeed.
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

      // The memory-named buttons follow; each still needs its own id, and the first absent one
      // stops the block.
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
      // result and resultText are separate ids of different types, a Button and a TextView, and
      // each needs its own match.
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
      // This is the last of thirty-one child lookups, so a non-null zero means every required view
      // was found.
      Button zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // The root is cast once more for the first argument; activityMain already holds the same
      // object.
      return new ActivityMainPinkBinding((GridLayout) rootView, activityMain, add, clear, comma,
          divine, eight, five, four, horizontalScrollView, horizontalScrollView2,
          horizontalScrollView3, memadd, memclear, memread, memsub, multiply, nine, one,
          operationsFull, operationsRuntime, percentage, posNeg, result, resultText, seven, six,
          sqrt, subtract, three, two, x2, zero);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.syritec.notesmily:id/zero" when the zero button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id fixed at the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
