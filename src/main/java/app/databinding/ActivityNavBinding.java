/*
 * Gives typed access to the views of the activity_nav layout, whose root is a DrawerLayout. Either
 * inflate overload builds the view tree, then hands its root to bind, which looks up every child
 * view by id and passes them all to the private constructor. Each public field therefore holds a
 * view that was present when the binding was made. A missing child view makes bind throw at the
 * first absent id instead of returning a partial binding, and the root must be a DrawerLayout
 * because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.calvafen.sugarspeller.R;

/**
 * Instances are immutable snapshots of one view tree, with one final reference per bound view.
 * They are valid only for the tree passed to bind, so a fresh binding is needed after the layout
 * is inflated again.
 */
public final class ActivityNavBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; it refers to the same object as
   * the public drawerLayout field, because bind casts the same rootView for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding rather than a raw view: bind finds the child with id activity_main and wraps
   * it with ActivityMainBinding.bind, so that tree's own views are reached through this object.
   */
  @NonNull
  public final ActivityMainBinding activityMain;

  /**
   * Set from the root view itself, not from a child lookup, so drawerLayout == getRoot() holds for
   * every instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView112;

  @NonNull
  public final ImageView imageView222;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final NavigationView navigationView1;

  @NonNull
  public final NavigationView navigationView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final RelativeLayout relativeLayout112;

  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * Bound from the resource id relativeLayout4_1; the underscore is dropped in the field name, so
   * search the layout for relativeLayout4_1, not relativeLayout41.
   */
  @NonNull
  public final RelativeLayout relativeLayout41;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final RelativeLayout temp1;

  @NonNull
  public final TextView temp10;

  @NonNull
  public final TextView temp11;

  @NonNull
  public final RelativeLayout temp111;

  @NonNull
  public final TextView temp12;

  @NonNull
  public final TextView temp13;

  @NonNull
  public final RelativeLayout temp2;

  @NonNull
  public final TextView temp4;

  @NonNull
  public final TextView temp5;

  @NonNull
  public final TextView temp6;

  @NonNull
  public final TextView temp7;

  @NonNull
  public final TextView temp8;

  @NonNull
  public final TextView temp9;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine32;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  private ActivityNavBinding(@NonNull DrawerLayout rootView,
      @NonNull ActivityMainBinding activityMain, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView historyTitle, @NonNull ImageView imageView1, @NonNull ImageView imageView10,
      @NonNull ImageView imageView112, @NonNull ImageView imageView222,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull NavigationView navigationView1, @NonNull NavigationView navigationView2,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout10, @NonNull RelativeLayout relativeLayout11,
      @NonNull RelativeLayout relativeLayout112, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout41, @NonNull RelativeLayout relativeLayout5,
      @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7,
      @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout relativeLayout9,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull SwitchCompat switch1,
      @NonNull RelativeLayout temp1, @NonNull TextView temp10, @NonNull TextView temp11,
      @NonNull RelativeLayout temp111, @NonNull TextView temp12, @NonNull TextView temp13,
      @NonNull RelativeLayout temp2, @NonNull TextView temp4, @NonNull TextView temp5,
      @NonNull TextView temp6, @NonNull TextView temp7, @NonNull TextView temp8,
      @NonNull TextView temp9, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine32, @NonNull View viewLine4, @NonNull View viewLine5) {
    // Plain field assignments with no checks; bind has already done all validation before this
    // runs.
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.drawerLayout = drawerLayout;
    this.historyTitle = historyTitle;
    this.imageView1 = imageView1;
    this.imageView10 = imageView10;
    this.imageView112 = imageView112;
    this.imageView222 = imageView222;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.navigationView1 = navigationView1;
    this.navigationView2 = navigationView2;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.relativeLayout112 = relativeLayout112;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout41 = relativeLayout41;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.swipeContainer = swipeContainer;
    this.switch1 = switch1;
    this.temp1 = temp1;
    this.temp10 = temp10;
    this.temp11 = temp11;
    this.temp111 = temp111;
    this.temp12 = temp12;
    this.temp13 = temp13;
    this.temp2 = temp2;
    this.temp4 = temp4;
    this.temp5 = temp5;
    this.temp6 = temp6;
    this.temp7 = temp7;
    this.temp8 = temp8;
    this.temp9 = temp9;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine32 = viewLine32;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  /**
   * The return type is narrowed from View to DrawerLayout, so callers can use drawer methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent, the inflater has no ViewGroup to
   * build LayoutParams from the root's layout attributes, which suits a tree that becomes an
   * activity's whole content.
   */
  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed only to supply LayoutParams for the root. Attaching is done here by
   * hand rather than by the inflater, so the root is added at most once. If attachToParent is
   * true, parent must be non-null, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when the caller asks to attach, so the inflater
    // returns the new root itself rather than the parent it was added to. bind needs that root.
    View root = inflater.inflate(R.layout.activity_nav, parent, false);
    // When attaching, the root is appended as the last child of parent, which happens before bind
    // runs. A failing bind therefore leaves the view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, for example one the caller inflated separately. Each
   * required id is checked in field order, and the first one not found stops the process. Nothing
   * is returned on failure; the caller gets a NullPointerException naming the missing id.
   */
  @NonNull
  public static ActivityNavBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared exit for every failed lookup: each break jumps past the
    // return to the throw below, while id still holds the id that was being searched for.
    missingId: {
      // id is assigned before each lookup, never after, so when a break happens it still names the
      // view that was not found; the error message depends on this order.
      id = R.id.activity_main;
      View activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }
      // A nested binding is built only once its root view is known to exist.
      ActivityMainBinding binding_activityMain = ActivityMainBinding.bind(activityMain);

      // This cast runs after the activity_main check. A root that is not a DrawerLayout but does
      // contain activity_main fails here with a ClassCastException, not the missing-id error. A
      // root lacking activity_main reports that id first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The pattern from here on is the same for every field: set id, search under rootView, and
      // break out on null. Adding a view to the binding needs a new block like this, a field, a
      // constructor parameter and an argument in the final call.
      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView112;
      ImageView imageView112 = ViewBindings.findChildViewById(rootView, id);
      if (imageView112 == null) {
        break missingId;
      }

      id = R.id.imageView222;
      ImageView imageView222 = ViewBindings.findChildViewById(rootView, id);
      if (imageView222 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.navigationView1;
      NavigationView navigationView1 = ViewBindings.findChildViewById(rootView, id);
      if (navigationView1 == null) {
        break missingId;
      }

      id = R.id.navigationView2;
      NavigationView navigationView2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationView2 == null) {
        break missingId;
      }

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

      id = R.id.relativeLayout10;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout11;
      RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      id = R.id.relativeLayout112;
      RelativeLayout relativeLayout112 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout112 == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      // The resource name keeps its underscore here; only the field and local variable drop it.
      id = R.id.relativeLayout4_1;
      RelativeLayout relativeLayout41 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout41 == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.relativeLayout7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = R.id.relativeLayout8;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = R.id.relativeLayout9;
      RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.temp1;
      RelativeLayout temp1 = ViewBindings.findChildViewById(rootView, id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp10;
      TextView temp10 = ViewBindings.findChildViewById(rootView, id);
      if (temp10 == null) {
        break missingId;
      }

      id = R.id.temp11;
      TextView temp11 = ViewBindings.findChildViewById(rootView, id);
      if (temp11 == null) {
        break missingId;
      }

      id = R.id.temp111;
      RelativeLayout temp111 = ViewBindings.findChildViewById(rootView, id);
      if (temp111 == null) {
        break missingId;
      }

      id = R.id.temp12;
      TextView temp12 = ViewBindings.findChildViewById(rootView, id);
      if (temp12 == null) {
        break missingId;
      }

      id = R.id.temp13;
      TextView temp13 = ViewBindings.findChildViewById(rootView, id);
      if (temp13 == null) {
        break missingId;
      }

      id = R.id.temp2;
      RelativeLayout temp2 = ViewBindings.findChildViewById(rootView, id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.temp4;
      TextView temp4 = ViewBindings.findChildViewById(rootView, id);
      if (temp4 == null) {
        break missingId;
      }

      id = R.id.temp5;
      TextView temp5 = ViewBindings.findChildViewById(rootView, id);
      if (temp5 == null) {
        break missingId;
      }

      id = R.id.temp6;
      TextView temp6 = ViewBindings.findChildViewById(rootView, id);
      if (temp6 == null) {
        break missingId;
      }

      id = R.id.temp7;
      TextView temp7 = ViewBindings.findChildViewById(rootView, id);
      if (temp7 == null) {
        break missingId;
      }

      id = R.id.temp8;
      TextView temp8 = ViewBindings.findChildViewById(rootView, id);
      if (temp8 == null) {
        break missingId;
      }

      id = R.id.temp9;
      TextView temp9 = ViewBindings.findChildViewById(rootView, id);
      if (temp9 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.viewLine32;
      View viewLine32 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine32 == null) {
        break missingId;
      }

      id = R.id.viewLine4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means all the views were found, so the
      // constructor receives no nulls.
      id = R.id.viewLine5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. It is the same object as
      // drawerLayout, and the cast cannot fail here because the same cast already succeeded above.
      return new ActivityNavBinding((DrawerLayout) rootView, binding_activityMain, drawerLayout,
          historyTitle, imageView1, imageView10, imageView112, imageView222, imageView4, imageView5,
          imageView6, imageView7, imageView8, imageView9, navigationView1, navigationView2,
          progressBar, recyclerView, relativeLayout10, relativeLayout11, relativeLayout112,
          relativeLayout4, relativeLayout41, relativeLayout5, relativeLayout6, relativeLayout7,
          relativeLayout8, relativeLayout9, swipeContainer, switch1, temp1, temp10, temp11, temp111,
          temp12, temp13, temp2, temp4, temp5, temp6, temp7, temp8, temp9, viewLine2, viewLine3,
          viewLine32, viewLine4, viewLine5);
    }
    // Reached only by a break, so id holds the first missing view's id. getResourceName returns
    // the package:type/entry form, so a missing history_title yields a message ending in
    // ":id/history_title" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a layout lacking a required view fails at bind time,
    // with the view named, instead of later at some field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
