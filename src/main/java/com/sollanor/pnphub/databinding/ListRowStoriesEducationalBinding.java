package com.sollanor.pnphub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO;

/**
 * Base type for the list_row_stories_educational row. It exposes the card's views and the nullable
 * metaData variable.
 */
public abstract class ListRowStoriesEducationalBinding extends ViewDataBinding {
  @NonNull
  public final CardView clCardParent;

  @NonNull
  public final ImageView ivFavicon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  @Bindable
  protected MetaDataVO mMetaData;

  /**
   * clCardParent is the layout root, which is slot 0 in the implementation. The views are stored
   * as passed in.
   */
  protected ListRowStoriesEducationalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView clCardParent, ImageView ivFavicon, TextView tvDescription,
      TextView tvTime, TextView tvTitle, TextView tvUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCardParent = clCardParent;
    this.ivFavicon = ivFavicon;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  /**
   * A null value is accepted. The implementation then binds null into all four texts.
   */
  public abstract void setMetaData(@Nullable MetaDataVO metaData);

  @Nullable
  public MetaDataVO getMetaData() {
    return mMetaData;
  }

  @NonNull
  public static ListRowStoriesEducationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowStoriesEducationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the card is not added to it.
    return ViewDataBinding.<ListRowStoriesEducationalBinding>inflateInternal(inflater, R.layout.list_row_stories_educational, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowStoriesEducationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowStoriesEducationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card gets no layout params from a container.
    return ViewDataBinding.<ListRowStoriesEducationalBinding>inflateInternal(inflater, R.layout.list_row_stories_educational, null, false, component);
  }

  @NonNull
  public static ListRowStoriesEducationalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowStoriesEducationalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated list_row_stories_educational layout.
    return (ListRowStoriesEducationalBinding) bind(component, view, R.layout.list_row_stories_educational);
  }
}
