/*
 * Wraps the activity_main_pink_modern layout so its calculator keys, display texts and scroll
 * views can be reached through typed final fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind, which fetches every required child by
 * id in a fixed order and only then calls the private constructor. The first child that cannot be
 * found stops the lookup and is reported by resource name in a NullPointerException, so a returned
 * binding has no null fields. The root must be a GridLayout, since it is cast to that type and
 * also exposed as darkModern.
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

public final class ActivityMainPinkModernBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the same view for darkModern, so
   * both fields refer to one object.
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
  public final GridLayout darkModern;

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
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private ActivityMainPinkModernBinding(@NonNull GridLayout rootView, @NonNull Button add,
      @NonNull Button clear, @NonNull Button comma, @NonNull GridLayout darkModern,
      @NonNull Button divine, @NonNull Button eight, @NonNull Button five, @NonNull Button four,
      @NonNull CustomHorizontalScrollView horizontalScrollView,
      @NonNull CustomHorizontalScrollView horizontalScrollView2,
      @NonNull CustomHorizontalScrollView horizontalScrollView3, @NonNull Button memadd,
      @NonNull Button memclear, @NonNull Button memread, @NonNull Button memsub,
      @NonNull Button multiply, @NonNull Button nine, @NonNull Button one,
      @NonNull TextView operationsFull, @NonNull TextView operationsRuntime,
      @NonNull Button percentage, @NonNull Button posNeg, @NonNull Button result,
      @NonNull TextView resultText, @NonNull Button seven, @NonNull Button six, @NonNull Button sqrt,
      @NonNull Button subtract, @NonNull Button three, @NonNull Button two, @NonNull Button x2,
      @NonNull Button zero) {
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
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent
   * LayoutParams; use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityMainPinkModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPinkModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attachment is
    // always false here and done by addView below, so parent must be non-null whenever
    // attachToParent is true or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_pink_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from this layout, as long as the root is a GridLayout
   * and every child id below exists under it.
   */
  @NonNull
  public static ActivityMainPinkModernBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single failure exit: each failed lookup breaks out with id still set
    // to the resource it was looking for, and only the path where all lookups succeed reaches the
    // return inside.
    missingId: {
      id = R.id.add;
      // findChildViewById searches below rootView and skips rootView itself; its generic result is
      // cast on assignment, so a view with this id but of another class throws ClassCastException
      // rather than the missing-id error.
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

      // darkModern is not looked up, because findChildViewById never returns the root; the root
      // itself is cast instead. A root that is not a GridLayout throws ClassCastException here,
      // but only once add, clear and comma have been found, since those checks come first.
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
      // Order decides what is reported: if both memadd and zero were missing, memadd fails first,
      // id stays at R.id.memadd, the exception names memadd, and zero is never checked.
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

      // Reached only when all 31 lookups returned non-null; the root is cast to GridLayout again
      // for rootView, the same object stored in darkModern.
      return new ActivityMainPinkModernBinding((GridLayout) rootView, add, clear, comma, darkModern,
          divine, eight, five, four, horizontalScrollView, horizontalScrollView2,
          horizontalScrollView3, memadd, memclear, memread, memsub, multiply, nine, one,
          operationsFull, operationsRuntime, percentage, posNeg, result, resultText, seven, six,
          sqrt, subtract, three, two, x2, zero);
    }
    // id holds the last value assigned before the break, that is, the id whose lookup returned
    // null; getResourceName expands it to the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time keeps later code from meeting a null field; the message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
