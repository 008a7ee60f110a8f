/*
 * Gives typed access to the background ConstraintLayout, image and text of the app_home_grid_tile
 * layout and holds one bindable HomeGridTileModel. inflate builds the tile from the layout and
 * bind wraps an existing one, both through the androidx data binding library, which creates the
 * concrete subclass and supplies the views. setGrid is abstract, so how the model reaches the
 * views is up to that subclass; getGrid reads the field and returns null until it has been
 * assigned.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.models.HomeGridTileModel;

public abstract class AppHomeGridTileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivMenuTile;

  @NonNull
  public final TextView tvTile;

  @Bindable
  protected HomeGridTileModel mGrid;

  protected AppHomeGridTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, AppCompatImageView ivMenuTile, TextView tvTile) {
    // Must run before the views are stored, as it keeps the root view and creates observers for
    // _localFieldCount fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.ivMenuTile = ivMenuTile;
    this.tvTile = tvTile;
  }

  public abstract void setGrid(@Nullable HomeGridTileModel grid);

  @Nullable
  public HomeGridTileModel getGrid() {
    return mGrid;
  }

  @NonNull
  public static AppHomeGridTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeGridTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends layout parameters and the caller receives a view that is
    // not yet in it.
    return ViewDataBinding.<AppHomeGridTileBinding>inflateInternal(inflater, R.layout.app_home_grid_tile, root, attachToRoot, component);
  }

  @NonNull
  public static AppHomeGridTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeGridTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppHomeGridTileBinding>inflateInternal(inflater, R.layout.app_home_grid_tile, null, false, component);
  }

  public static AppHomeGridTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppHomeGridTileBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppHomeGridTileBinding)bind(component, view, R.layout.app_home_grid_tile);
  }
}
