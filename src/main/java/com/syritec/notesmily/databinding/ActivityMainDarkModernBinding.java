/*
 * Gives typed, final references to the views of the activity_main_dark_modern layout, whose root
 * must be a GridLayout. Both inflate overloads inflate that layout and pass its root to bind,
 * which is the only caller of the private constructor. bind looks up every required child id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find, so any
 * binding it returns holds no null view. The root is held twice: getRoot returns it, and the
 * darkModern field refers to the same object.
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
 * getRoot satisfies ViewBinding; every other field is public and final and is set once, through
 * bind.
 */
public final class ActivityMainDarkModernBinding implements ViewBinding {
  /**
   * Same instance as darkModern, because bind passes the cast root view for both arguments.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button comma;

  /**
   * Not found by id like the other fields: bind fills it by casting the root view itself, so it is
   * the object getRoot() returns.
   */
  @NonNull
  public final GridLayout darkModern;

  @NonNull
  public final Button divine;

  @NonNull
  public final Button eight;

  @NonNull
  public final Button five;

  @NonNull
  public final Button four;

  /**
   * bind requires each of the three scroll view ids to be present, and assigns the found view as
   * this type, so a layout using a different class there fails with ClassCastException.
   */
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
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null.
   */
  private ActivityMainDarkModernBinding(@NonNull GridLayout rootView, @NonNull Button add,
      @NonNull Button clear, @NonNull Button comma, @NonNull GridLayout darkModern,
      @NonNull Button divine, @NonNull Button eight, @NonNull Button five, @NonNull Button four,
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
    this.rootView = rootView;
    this.add = add;
    this.clear = clear;
    this.comma = comma;
    this.darkModern = darkModern;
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
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the layout is inflated standalone and the caller
   * must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityMainDarkModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDarkModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching: the parent is still given so the inflater can build
    // layout params for the root, and attaching is done below by hand so that bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main_dark_modern, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // A required view missing from the inflated layout surfaces here as bind's
    // NullPointerException; when attaching, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout: rootView must be its GridLayout root. Each
   * child is located by id with ViewBindings.findChildViewById, and the first absent id ends the
   * search with an exception instead of a return.
   */
  @NonNull
  public static ActivityMainDarkModernBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this labeled block with id still holding the id that failed, skipping the
    // return and falling through to the exception below.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; lookups run
      // in this order, so with both add and clear absent only add is reported.
      id = R.id.add;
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

      // The root itself serves as this field without any lookup; a root that is not a GridLayout
      // throws ClassCastException here, before the lookups of divine and the later ids are
      // reached.
      GridLayout darkModern = (GridLayout) rootView;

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
      Button zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, so rootView
      // and darkModern end up as the same object.
      return new ActivityMainDarkModernBinding((GridLayout) rootView, add, clear, comma, darkModern,
          divine, eight, five, four, horizontalScrollView, horizontalScrollView2,
          horizontalScrollView3, memadd, memclear, memread, memsub, multiply, nine, one,
          operationsFull, operationsRuntime, percentage, posNeg, result, resultText, seven, six,
          sqrt, subtract, three, two, x2, zero);
    }
    // getResourceName gives "package:type/entry", so a missing add is reported as "Missing
    // required view with ID: com.syritec.notesmily:id/add".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull result that bind and both inflate
    // overloads declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
