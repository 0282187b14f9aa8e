/*
 * Holds references to the views of the software details screen. These are the toolbar, chat icon,
 * photo, name, price, location, brand, version, description, file contents and download button.
 * Callers obtain an instance through bind or an inflate overload, which first checks the root's
 * layout tag. The constructor then lets mapBindings fill 14 slots and casts each into a field. The
 * layout has no variables, so the rebind cycle sets and clears mDirtyFlags without touching any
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivitySoftwareDetailsBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 13, from toolbar through tvDownloadNowBtn; each cast below reads the
    // slot given here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.imgBackBtn, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.imgChat, 4);
    sViewsWithIds.put(R.id.imgSoftwarePhoto, 5);
    sViewsWithIds.put(R.id.tvSoftwareName, 6);
    sViewsWithIds.put(R.id.tvPrice, 7);
    sViewsWithIds.put(R.id.tvLocation, 8);
    sViewsWithIds.put(R.id.tvBrand, 9);
    sViewsWithIds.put(R.id.tvVersion, 10);
    sViewsWithIds.put(R.id.tvDescription, 11);
    sViewsWithIds.put(R.id.tvFilesContain, 12);
    sViewsWithIds.put(R.id.tvDownloadNowBtn, 13);
  }
  /**
   * The layout's root, held in slot 0.
   */
  public final LinearLayout activityOtp;
  public final LinearLayout imgBackBtn;
  public final ImageView imgChat;
  public final ImageView imgSoftwarePhoto;
  public final RelativeLayout toolbar;
  public final TextView tvBrand;
  public final TextView tvDescription;
  public final TextView tvDownloadNowBtn;
  public final TextView tvFilesContain;
  public final TextView tvLocation;
  public final TextView tvPrice;
  public final TextView tvSoftwareName;
  public final TextView tvTitle;
  public final TextView tvVersion;

  public ActivitySoftwareDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 14 slots cover 13 ids plus the root. tvDownloadNowBtn, at slot 13, is the last one.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.activityOtp = (LinearLayout) bindings[0];
    // Removes the layout tag from the root once mapping no longer needs it; setRootTag then
    // records this binding on the root.
    this.activityOtp.setTag(null);
    this.imgBackBtn = (LinearLayout) bindings[2];
    this.imgChat = (ImageView) bindings[4];
    this.imgSoftwarePhoto = (ImageView) bindings[5];
    this.toolbar = (RelativeLayout) bindings[1];
    this.tvBrand = (TextView) bindings[9];
    this.tvDescription = (TextView) bindings[11];
    this.tvDownloadNowBtn = (TextView) bindings[13];
    this.tvFilesContain = (TextView) bindings[12];
    this.tvLocation = (TextView) bindings[8];
    this.tvPrice = (TextView) bindings[7];
    this.tvSoftwareName = (TextView) bindings[6];
    this.tvTitle = (TextView) bindings[3];
    this.tvVersion = (TextView) bindings[10];
    setRootTag(root);
    // Overrides the all-ones start value with 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used. Setting it marks the whole binding as needing a rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True whenever any bit is set, from construction until executeBindings next resets the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since the layout declares no variables to store.
    return false;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; the base constructor was told there are zero observable fields to watch.
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and resets the flags inside one synchronized block so that no invalidate is
        // half-seen. No view update follows, because none depends on data.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  public static ActivitySoftwareDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySoftwareDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under the given parent and returns a binding for it.
    // attachToRoot controls whether the view is added to that parent.
    return DataBindingUtil.<ActivitySoftwareDetailsBinding>inflate(inflater, R.layout.activity_software_details,
        root, attachToRoot, bindingComponent);
  }

  public static ActivitySoftwareDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySoftwareDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then goes through bind, so the tag check runs here
    // too.
    return bind(inflater.inflate(R.layout.activity_software_details, null, false), bindingComponent);
  }

  public static ActivitySoftwareDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySoftwareDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
    // A missing tag or one from another layout throws here, with the actual tag in the message,
    // before any slot is cast.
    if (!"layout/activity_software_details_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySoftwareDetailsBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
