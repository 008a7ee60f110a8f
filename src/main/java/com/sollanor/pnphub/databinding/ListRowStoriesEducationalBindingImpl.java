package com.sollanor.pnphub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;

/**
 * Binds MetaDataVO url, description, title and time into four TextViews. ivFavicon is never set
 * here.
 */
public class ListRowStoriesEducationalBindingImpl extends ListRowStoriesEducationalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * ivFavicon has no bound expression, so it is found by id into slot 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_favicon, 5);
  }

  public ListRowStoriesEducationalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 is the CardView root, 1 to 4 are the text views, and 5 is ivFavicon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ListRowStoriesEducationalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags used to locate the bound views. ivFavicon is found by id and is not touched.
    this.clCardParent.setTag(null);
    this.tvDescription.setTag(null);
    this.tvTime.setTag(null);
    this.tvTitle.setTag(null);
    this.tvUrl.setTag(null);
    setRootTag(root);
    // Ensures the first pass binds even if setMetaData is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment that replaces the all-ones starting value with the full-rebind bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // mDirtyFlags starts as all ones, so this is true even before invalidateAll runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8 matches the id that setMetaData passes to notifyPropertyChanged. Other ids return false.
    if (8 == variableId) {
      setMetaData((com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMetaData(@Nullable com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO MetaData) {
    this.mMetaData = MetaData;
    synchronized(this) {
      // Bit 0x1 marks changed metaData. Either 0x1 or 0x2 triggers a bind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a concurrent setMetaData is kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO metaData = mMetaData;
    java.lang.String metaDataUrl = null;
    java.lang.String metaDataDescription = null;
    java.lang.String metaDataTitle = null;
    java.lang.String metaDataTime = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null metaData leaves all four strings null.
            if (metaData != null) {
                // read metaData.url
                metaDataUrl = metaData.getUrl();
                // read metaData.description
                metaDataDescription = metaData.getDescription();
                // read metaData.title
                metaDataTitle = metaData.getTitle();
                // read metaData.time
                metaDataTime = metaData.getTime();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, metaDataDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, metaDataTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, metaDataTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUrl, metaDataUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): metaData
      flag 1 (0x2L): null
    flag mapping end*/
}
