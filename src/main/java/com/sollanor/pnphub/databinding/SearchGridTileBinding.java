/*
 * Provides typed access to three views of the search_grid_tile layout, a ConstraintLayout, an
 * ImageView and a TextView, and holds a SearchGridTileModel variable named grid. Bindings are
 * created by static factories that inflate the layout or wrap existing views; each overload
 * without a component argument supplies DataBindingUtil's default component and forwards. setGrid
 * is abstract, so the implementing subclass controls how a model reaches the views, while getGrid
 * just returns mGrid.
 */
package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.models.SearchGridTileModel;

public abstract class SearchGridTileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivTileBg;

  @NonNull
  public final TextView tvTile;

  @Bindable
  protected SearchGridTileModel mGrid;

  /**
   * Stores the views passed in; a subclass locates them and passes them in this order.
   */
  protected SearchGridTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, ImageView ivTileBg, TextView tvTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.ivTileBg = ivTileBg;
    this.tvTile = tvTile;
  }

  /**
   * The subclass must record the model in mGrid for getGrid to return it.
   */
  public abstract void setGrid(@Nullable SearchGridTileModel grid);

  @Nullable
  public SearchGridTileModel getGrid() {
    return mGrid;
  }

  @NonNull
  public static SearchGridTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchGridTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is forwarded as given.
    return ViewDataBinding.<SearchGridTileBinding>inflateInternal(inflater, R.layout.search_grid_tile, root, attachToRoot, component);
  }

  @NonNull
  public static SearchGridTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchGridTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller decides where the tile's root view goes.
    return ViewDataBinding.<SearchGridTileBinding>inflateInternal(inflater, R.layout.search_grid_tile, null, false, component);
  }

  public static SearchGridTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchGridTileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a search_grid_tile layout.
    return (SearchGridTileBinding)bind(component, view, R.layout.search_grid_tile);
  }
}
