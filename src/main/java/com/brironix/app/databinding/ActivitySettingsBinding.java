/*
 * Gives typed access to the views of the settings screen layout. A static bind or inflate call
 * checks the root's layout tag. The constructor then has mapBindings collect the root plus 18
 * identified views into a 19-slot array and casts each slot into a public field. The layout
 * declares no variables and no observed fields, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears mDirtyFlags and never changes a
 * view.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivitySettingsBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
   * so slots here run from 1 to 18.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imgBackBtn, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvEditProfile, 4);
    sViewsWithIds.put(R.id.llTitleLanguage, 5);
    sViewsWithIds.put(R.id.tvChangeLanguage, 6);
    sViewsWithIds.put(R.id.llLanguage, 7);
    sViewsWithIds.put(R.id.tvLanguage, 8);
    sViewsWithIds.put(R.id.tvShops, 9);
    sViewsWithIds.put(R.id.llNotifications, 10);
    sViewsWithIds.put(R.id.tvNotifications, 11);
    sViewsWithIds.put(R.id.switchNotifications, 12);
    sViewsWithIds.put(R.id.tvAboutUs, 13);
    sViewsWithIds.put(R.id.tvTerms, 14);
    sViewsWithIds.put(R.id.tvPrivacyPolicy, 15);
    sViewsWithIds.put(R.id.tvRateApp, 16);
    sViewsWithIds.put(R.id.tvSignOut, 17);
    sViewsWithIds.put(R.id.tvVersion, 18);
  }
  public final LinearLayout activityOtp;
  public final LinearLayout imgBackBtn;
  public final LinearLayout llLanguage;
  public final LinearLayout llNotifications;
  public final LinearLayout llTitleLanguage;
  public final Switch switchNotifications;
  public final RelativeLayout toolbar;
  public final TextView tvAboutUs;
  public final TextView tvChangeLanguage;
  public final TextView tvEditProfile;
  public final TextView tvLanguage;
  public final TextView tvNotifications;
  public final TextView tvPrivacyPolicy;
  public final TextView tvRateApp;
  public final TextView tvShops;
  public final TextView tvSignOut;
  public final TextView tvTerms;
  public final TextView tvTitle;
  public final TextView tvVersion;

  public ActivitySettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The count 19 is the 18 ids plus the root, so index 18 (tvVersion) is the highest slot read
    // below.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.activityOtp = (LinearLayout) bindings[0];
    // Clears the layout tag that bind checked on the root; setRootTag then attaches this binding
    // to the root view.
    this.activityOtp.setTag(null);
    this.imgBackBtn = (LinearLayout) bindings[2];
    this.llLanguage = (LinearLayout) bindings[7];
    this.llNotifications = (LinearLayout) bindings[10];
    this.llTitleLanguage = (LinearLayout) bindings[5];
    this.switchNotifications = (Switch) bindings[12];
    this.toolbar = (RelativeLayout) bindings[1];
    this.tvAboutUs = (TextView) bindings[13];
    this.tvChangeLanguage = (TextView) bindings[6];
    this.tvEditProfile = (TextView) bindings[4];
    this.tvLanguage = (TextView) bindings[8];
    this.tvNotifications = (TextView) bindings[11];
    this.tvPrivacyPolicy = (TextView) bindings[15];
    this.tvRateApp = (TextView) bindings[16];
    this.tvShops = (TextView) bindings[9];
    this.tvSignOut = (TextView) bindings[17];
    this.tvTerms = (TextView) bindings[14];
    this.tvTitle = (TextView) bindings[3];
    this.tvVersion = (TextView) bindings[18];
    setRootTag(root);
    // By this point the field initializer has set mDirtyFlags to all ones. This call narrows it to
    // bit 0 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use. Any nonzero value keeps hasPendingBindings true until
        // executeBindings clears it.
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
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected and nothing is stored.
    return false;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The read and clear happen under the same lock as invalidateAll. A concurrent invalidate
        // therefore lands either before the clear or after it, never in between. The copied flags
        // drive no view updates.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, R.layout.activity_settings, root,
        attachToRoot, bindingComponent);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then routes through bind so the tag check
    // still runs.
    return bind(inflater.inflate(R.layout.activity_settings, null, false), bindingComponent);
  }

  public static ActivitySettingsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view from another layout fails this test, and so does an untagged view, whose tag prints
    // as null in the message. Either way it never reaches the constructor's casts.
    if (!"layout/activity_settings_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySettingsBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
