/*
 * Wraps the shop profile layout in a binding with one public field per identified view. These are
 * the toolbar, owner details, four shop images and the chat button. bind or an inflate overload
 * checks the root's layout tag before the constructor maps the views and casts them into fields.
 * The layout has no variables, so the dirty-flag methods only track and clear a pending rebind and
 * never write to the views.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityShopProfileBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings resolves every slot from sViewsWithIds alone.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets a fixed slot from 1 to 17. img1 to img4, for example, sit in slots 13 to 16,
    // matching the casts below.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imgBackBtn, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.llShopOwner, 4);
    sViewsWithIds.put(R.id.tvTitleShopName, 5);
    sViewsWithIds.put(R.id.tvShopName, 6);
    sViewsWithIds.put(R.id.tvTitleShopOwnerName, 7);
    sViewsWithIds.put(R.id.tvShopOwnerName, 8);
    sViewsWithIds.put(R.id.tvTitleShopAddress, 9);
    sViewsWithIds.put(R.id.tvShopAddress, 10);
    sViewsWithIds.put(R.id.tvShopPhoneNumber, 11);
    sViewsWithIds.put(R.id.llShopImages, 12);
    sViewsWithIds.put(R.id.img1, 13);
    sViewsWithIds.put(R.id.img2, 14);
    sViewsWithIds.put(R.id.img3, 15);
    sViewsWithIds.put(R.id.img4, 16);
    sViewsWithIds.put(R.id.tvChatNowBtn, 17);
  }
  /**
   * The layout's root, read from slot 0 rather than found by id, so it has no entry in
   * sViewsWithIds.
   */
  public final LinearLayout activityOtp;
  public final ImageView img1;
  public final ImageView img2;
  public final ImageView img3;
  public final ImageView img4;
  public final LinearLayout imgBackBtn;
  public final LinearLayout llShopImages;
  public final LinearLayout llShopOwner;
  public final RelativeLayout toolbar;
  public final TextView tvChatNowBtn;
  public final TextView tvShopAddress;
  public final TextView tvShopName;
  public final TextView tvShopOwnerName;
  public final TextView tvShopPhoneNumber;
  public final TextView tvTitle;
  public final TextView tvTitleShopAddress;
  public final TextView tvTitleShopName;
  public final TextView tvTitleShopOwnerName;

  public ActivityShopProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 18 slots hold the 17 mapped ids plus the root, so index 17 (tvChatNowBtn) is the last slot
    // read.
    final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.activityOtp = (LinearLayout) bindings[0];
    // Drops the layout tag from the root after the mapping is done; setRootTag then stores this
    // binding on it.
    this.activityOtp.setTag(null);
    this.img1 = (ImageView) bindings[13];
    this.img2 = (ImageView) bindings[14];
    this.img3 = (ImageView) bindings[15];
    this.img4 = (ImageView) bindings[16];
    this.imgBackBtn = (LinearLayout) bindings[2];
    this.llShopImages = (LinearLayout) bindings[12];
    this.llShopOwner = (LinearLayout) bindings[4];
    this.toolbar = (RelativeLayout) bindings[1];
    this.tvChatNowBtn = (TextView) bindings[17];
    this.tvShopAddress = (TextView) bindings[10];
    this.tvShopName = (TextView) bindings[6];
    this.tvShopOwnerName = (TextView) bindings[8];
    this.tvShopPhoneNumber = (TextView) bindings[11];
    this.tvTitle = (TextView) bindings[3];
    this.tvTitleShopAddress = (TextView) bindings[9];
    this.tvTitleShopName = (TextView) bindings[5];
    this.tvTitleShopOwnerName = (TextView) bindings[7];
    setRootTag(root);
    // Leaves mDirtyFlags at 1 and asks for a rebind, so a new instance reports pending bindings
    // until executeBindings runs.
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
        // Any nonzero flag counts as pending. That includes the all-ones start value and the 1 set
        // by invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every id returns false and no state changes.
    return false;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, which matches the zero observable-field count passed to the base
        // constructor.
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and resets the flags atomically, so a rebind request arriving mid-run is not
        // lost. Nothing reads the copy, because no view depends on data.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  public static ActivityShopProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShopProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    // With a parent, DataBindingUtil inflates the layout and builds the binding, and attachToRoot
    // decides whether the view joins that parent.
    return DataBindingUtil.<ActivityShopProfileBinding>inflate(inflater, R.layout.activity_shop_profile, root,
        attachToRoot, bindingComponent);
  }

  public static ActivityShopProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShopProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_shop_profile, null, false), bindingComponent);
  }

  public static ActivityShopProfileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShopProfileBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a root tagged for this layout passes; any other tag, or none, throws before the casts
    // could fail.
    if (!"layout/activity_shop_profile_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityShopProfileBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
