/*
 * Builds the concrete AppHomeBinding: its constructor finds the layout's views by id and passes
 * them up, and a dirty flag records whether a binding pass is pending. Nothing here writes to the
 * views, so a pass only clears that flag.
 */
package com.sollanor.pnphub.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.pnphub.R;

public class AppHomeBindingImpl extends AppHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array; slot 0 is the root ConstraintLayout, so the
    // ids use 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_home_title, 1);
    sViewsWithIds.put(R.id.rv_stories, 2);
    sViewsWithIds.put(R.id.grid_view, 3);
  }

  private long mDirtyFlags = -1L;

  public AppHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AppHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (GridView) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.clHomeParent.setTag(null);
    // Records this binding on the root view so DataBindingUtil.getBinding can find it;
    // invalidateAll follows so a pass is queued only after the views are stored.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Updates no view; clearing the flag is what makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
