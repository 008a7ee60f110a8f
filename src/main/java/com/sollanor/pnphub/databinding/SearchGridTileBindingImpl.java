/*
 * Concrete binding for search_grid_tile that copies the grid model's tile name into tvTile.
 * setGrid and invalidateAll only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the lock and applies the text. Several changes made
 * before a rebind therefore end in a single text update. No observable fields are tracked, so only
 * calls to setGrid or invalidateAll cause a refresh.
 */
package com.sollanor.pnphub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

public class SearchGridTileBindingImpl extends SearchGridTileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the ids of views with no binding expression their slots in the array filled by
   * mapBindings; slot 0 is the root and slot 1 is tvTile, as the constructor's casts show.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_bg, 2);
    sViewsWithIds.put(R.id.iv_tile_bg, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags under the lock means a setter running meanwhile sets bits
        // for the next pass instead of having them wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String gridTileName = null;
    com.sollanor.pnphub.screens.models.SearchGridTileModel grid = mGrid;

    // Mask 0x3 covers the grid bit 0x1 and the 0x2 bit from invalidateAll, so either a new grid or
    // a full invalidation refreshes the text; a null grid sets the text to null.
    if ((dirtyFlags & 0x3L) != 0) {



        if ((dirtyFlags & 0x3L) != 0) {
            // read grid.tileName
            gridTileName = grid != null ? grid.getTileName() : null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTile, gridTileName);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): grid
      flag 1 (0x2L): null
    flag mapping end*/

  public SearchGridTileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root ConstraintLayout, tvTile, clBg and ivTileBg.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SearchGridTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears tags on the root and tvTile that mapBindings used to find them.
    this.mboundView0.setTag(null);
    this.tvTile.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass sets tvTile even before any grid is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, but 0x2 alone still passes the 0x3 mask, so a pending grid
        // change is applied anyway.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is handled; any other id, for example 5, returns false and changes
    // nothing.
    if (3 == variableId) {
      setGrid((com.sollanor.pnphub.screens.models.SearchGridTileModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGrid(@Nullable com.sollanor.pnphub.screens.models.SearchGridTileModel Grid) {
    this.mGrid = Grid;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Uses the same id 3 that setVariable routes here, so listeners on this binding are told grid
    // changed.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the constructor registered zero local fields and nothing observable can
    // mark the binding dirty.
    return false;
  }
}
