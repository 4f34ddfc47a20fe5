/*
 * Holds the 22 views of the main screen that have IDs, plus the CoordinatorLayout root. There is
 * no inflate method, so the caller passes an already inflated view to bind, such as the layout
 * included from activity_nav. bind looks up each view below that root in field order and aborts
 * with the name of the first ID it cannot find. Otherwise it passes all the views to the private
 * constructor, which only stores them. The fields are public and final, so callers read them
 * directly and cannot swap a view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.google.android.material.appbar.AppBarLayout;

import com.calvafen.sugarspeller.R;

/**
 * Views with an ID in R.layout.activity_main, included in activity_nav as R.id.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is set once in the constructor and is never null, because bind builds the
   * object only when each lookup found its view.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  /**
   * The image views carry IDs 11 to 15 and 22; each name must match an ID in the layout exactly.
   */
  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView22;

  /**
   * The layout element must be a LottieAnimationView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Six RelativeLayouts are bound here, with IDs 1, 11, 12, 14, 16 and 17 as they stand in the
   * layout.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final RelativeLayout relativeLayout14;

  @NonNull
  public final RelativeLayout relativeLayout16;

  @NonNull
  public final RelativeLayout relativeLayout17;

  /**
   * Despite its name this field is an EditText, not a plain TextView; the element with ID
   * textView3 must be an EditText or bind fails.
   */
  @NonNull
  public final EditText textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  /**
   * Parameter order follows the field order, and bind passes its locals in the same order, so
   * adding a view means changing the field, this list and the call in bind together.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appBarLayout, @NonNull EditText editText1, @NonNull EditText editText2, @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull ImageView imageView15, @NonNull ImageView imageView22, @NonNull LottieAnimationView lottieAnimationView2, @NonNull LottieAnimationView lottieAnimationView3, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout11, @NonNull RelativeLayout relativeLayout12, @NonNull RelativeLayout relativeLayout14, @NonNull RelativeLayout relativeLayout16, @NonNull RelativeLayout relativeLayout17, @NonNull EditText textView3, @NonNull TextView textView4, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appBarLayout = appBarLayout;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView22 = imageView22;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.lottieAnimationView3 = lottieAnimationView3;
    this.progressBar = progressBar;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout11 = relativeLayout11;
    this.relativeLayout12 = relativeLayout12;
    this.relativeLayout14 = relativeLayout14;
    this.relativeLayout16 = relativeLayout16;
    this.relativeLayout17 = relativeLayout17;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView7 = textView7;
  }

  /**
   * This root is what setContentView or a parent should receive. The binding keeps references to
   * every view, so holding it beyond the view's life keeps them all in memory.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The view passed in must be the layout's root itself, since lookups search only below it and
    // the root is cast, not searched.
    int id;
    // id always holds the ID of the lookup in progress, so leaving the block by break tells the
    // code below which view was absent.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView3;
      LottieAnimationView lottieAnimationView3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView3 == null) {
        break missingId;
      }

      // Unlike the history and information layouts, this one names its progress bar progressBar,
      // not progress_bar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout11;
      RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      id = R.id.relativeLayout12;
      RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout12 == null) {
        break missingId;
      }

      id = R.id.relativeLayout14;
      RelativeLayout relativeLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout14 == null) {
        break missingId;
      }

      id = R.id.relativeLayout16;
      RelativeLayout relativeLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout16 == null) {
        break missingId;
      }

      id = R.id.relativeLayout17;
      RelativeLayout relativeLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout17 == null) {
        break missingId;
      }

      // Lookups continue in field order; when several views are missing, only the first in this
      // order is reported.
      id = R.id.textView3;
      EditText textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, this cast throws ClassCastException rather than
      // the missing-view error.
      return new ActivityMainBinding((CoordinatorLayout) rootView, adViewContainer, appBarLayout, editText1, editText2, imageView11, imageView12, imageView13, imageView14, imageView15, imageView22, lottieAnimationView2, lottieAnimationView3, progressBar, relativeLayout1, relativeLayout11, relativeLayout12, relativeLayout14, relativeLayout16, relativeLayout17, textView3, textView4, textView7);
    }
    // For example, if relativeLayout14 were absent, id would still be R.id.relativeLayout14 here
    // and the message would name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
