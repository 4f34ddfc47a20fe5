/*
 * Holds the views of the history screen, each found once by ID. inflate builds the layout with no
 * parent and hands it to bind. bind looks up the five views in field order, stops at the first one
 * missing, and otherwise passes them to the private constructor, which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.sugarspeller.R;

/**
 * Views with an ID in R.layout.activity_history.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull ImageView imageView1, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.imageView1 = imageView1;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_history, null, false));
  }

  /**
   * Throws NullPointerException naming the first view of the layout that is missing.
   */
  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found; a full pass returns instead of leaving the block.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The layout ID is progress_bar although the field is progressBar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityHistoryBinding((LinearLayout) rootView, adViewContainer, imageView1, progressBar, recyclerView, textView1);
    }
    // The message carries the resource name, in the form package:id/name, rather than the bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
