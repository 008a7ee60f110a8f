/*
 * Turns a layout resource id and its inflated root view into the matching generated binding for
 * the app's nine data-binding layouts. The static table maps each resource id to a small local
 * number. getDataBinder switches on that number and checks the root's tag before building the
 * Impl. getLayoutId runs the reverse path, from a tag string back to a resource id.
 * convertBrIdToString names binding variable ids, and collectDependencies hands the runtime the
 * base adapters mapper so it is consulted too. All tables are static and filled once at class
 * load, so later calls only read them.
 */
package com.sollanor.pnphub;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollanor.pnphub.databinding.ActivityLinkExpiredBindingImpl;
import com.sollanor.pnphub.databinding.ActivityMainBindingImpl;
import com.sollanor.pnphub.databinding.CustomToastBindingImpl;
import com.sollanor.pnphub.databinding.DebugChangeBaseUrlBindingImpl;
import com.sollanor.pnphub.databinding.DebugScreenBindingImpl;
import com.sollanor.pnphub.databinding.LoginDisabledBindingImpl;
import com.sollanor.pnphub.databinding.PagerWelcomeBindingImpl;
import com.sollanor.pnphub.databinding.SplashScreenBindingImpl;
import com.sollanor.pnphub.databinding.WebViewScreenBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its generated Impl. A layout is recognised by its
 * root tag "layout/<name>_0"; a layout missing here inflates with a null binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this mapper". Each number must be unique and must
   * match one case of the switch below.
   */
  private static final int LAYOUT_ACTIVITYLINKEXPIRED = 1;

  private static final int LAYOUT_DEBUGCHANGEBASEURL = 2;

  private static final int LAYOUT_DEBUGSCREEN = 3;

  private static final int LAYOUT_LOGINDISABLED = 4;

  private static final int LAYOUT_PAGERWELCOME = 5;

  private static final int LAYOUT_SPLASHSCREEN = 6;

  private static final int LAYOUT_WEBVIEWSCREEN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_CUSTOMTOAST = 9;

  /**
   * Maps each layout resource id to its local number. The capacity of 7 is only a starting size;
   * SparseIntArray grows to hold all nine entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each entry pairs with one case in getDataBinder and one tag in InnerLayoutIdLookup, so
    // adding a layout means changing all three places.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.activity_link_expired, LAYOUT_ACTIVITYLINKEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.debug_change_base_url, LAYOUT_DEBUGCHANGEBASEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.debug_screen, LAYOUT_DEBUGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.login_disabled, LAYOUT_LOGINDISABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.pager_welcome, LAYOUT_PAGERWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.splash_screen, LAYOUT_SPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.web_view_screen, LAYOUT_WEBVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollanor.pnphub.R.layout.custom_toast, LAYOUT_CUSTOMTOAST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, so the method skips the switch and returns null
    // without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose root has no tag cannot be matched, so this fails loudly with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLINKEXPIRED: {
          // The tag is compared with equals, so any other tag, even the tag of another layout of
          // this app, throws IllegalArgumentException naming the tag it received.
          if ("layout/activity_link_expired_0".equals(tag)) {
            return new ActivityLinkExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGCHANGEBASEURL: {
          if ("layout/debug_change_base_url_0".equals(tag)) {
            return new DebugChangeBaseUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_change_base_url is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGSCREEN: {
          if ("layout/debug_screen_0".equals(tag)) {
            return new DebugScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINDISABLED: {
          if ("layout/login_disabled_0".equals(tag)) {
            return new LoginDisabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERWELCOME: {
          if ("layout/pager_welcome_0".equals(tag)) {
            return new PagerWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHSCREEN: {
          if ("layout/splash_screen_0".equals(tag)) {
            return new SplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWSCREEN: {
          if ("layout/web_view_screen_0".equals(tag)) {
            return new WebViewScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTOAST: {
          if ("layout/custom_toast_0".equals(tag)) {
            return new CustomToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_toast is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table; a null result lets a merged mapper try its other
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root, so there is never more than one root view to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers see both as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // The map lives in a nested holder class, so it is built only when a tag is first looked up.
    // The null check guards the unboxing, because HashMap.get returns null for a miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The result holds only the base adapters mapper; the runtime consults it alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names: 0 is "_all" and 5 is "logs", the id DebugScreenBindingImpl
   * uses for its variable.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(5, "logs");
    }
  }

  /**
   * Maps tag strings to layout resource ids, the reverse direction of getDataBinder. Each key has
   * the form "layout/<name>_0", the same string getDataBinder checks for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_link_expired_0", com.sollanor.pnphub.R.layout.activity_link_expired);
      sKeys.put("layout/debug_change_base_url_0", com.sollanor.pnphub.R.layout.debug_change_base_url);
      sKeys.put("layout/debug_screen_0", com.sollanor.pnphub.R.layout.debug_screen);
      sKeys.put("layout/login_disabled_0", com.sollanor.pnphub.R.layout.login_disabled);
      sKeys.put("layout/pager_welcome_0", com.sollanor.pnphub.R.layout.pager_welcome);
      sKeys.put("layout/splash_screen_0", com.sollanor.pnphub.R.layout.splash_screen);
      sKeys.put("layout/web_view_screen_0", com.sollanor.pnphub.R.layout.web_view_screen);
      sKeys.put("layout/activity_main_0", com.sollanor.pnphub.R.layout.activity_main);
      sKeys.put("layout/custom_toast_0", com.sollanor.pnphub.R.layout.custom_toast);
    }
  }
}
