/*
 * Holds typed references to the views of activity_product_details. These include a toolbar with a
 * back button, title and chat icon, a ViewPager with a dots container, and text fields for
 * product, price, quality, category, shop, seller, brand and description. A rating bar, chat,
 * delete and edit buttons, and a retry layout with its button complete the set. The static methods
 * inflate or bind, the constructor fills the fields from a 24-slot array, and the dirty flag is
 * only set and cleared because the layout binds no variables.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

/**
 * Typed view references for activity_product_details. Unlike most screens, the root here is
 * an unnamed RelativeLayout, and activityOtp is a child view at slot 1.
 */
public class ActivityProductDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final Button detailRetryBtn;
    public final LinearLayout imgBackBtn;
    public final ImageView imgChat;
    /**
     * Kept private because callers reach the root through getRoot; this field is used here only to
     * clear the root's tag.
     */
    private final RelativeLayout mboundView0;
    /**
     * -1 at creation means dirty; invalidateAll sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1;
    public final RatingBar ratingBar;
    public final RelativeLayout retryRelLay;
    public final RelativeLayout toolbar;
    public final TextView tvBrand;
    public final TextView tvCategory;
    public final TextView tvChatNowBtn;
    public final TextView tvDelBtn;
    public final TextView tvDescription;
    public final TextView tvEditBtn;
    public final TextView tvPrice;
    public final TextView tvProductName;
    public final TextView tvQuality;
    public final TextView tvSellerName;
    public final TextView tvShopName;
    public final TextView tvTitle;
    public final TextView tvTitleShopName;
    public final ViewPager viewPager;
    public final LinearLayout viewPagerCountDots;
    public final RelativeLayout viewPagerIndicator;

    static {
        // activity_otp is mapped like any other child, so it takes slot 1 and the remaining ids
        // run on to 23.
        sViewsWithIds.put(R.id.activity_otp, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imgBackBtn, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.imgChat, 5);
        sViewsWithIds.put(R.id.viewPagerIndicator, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.viewPagerCountDots, 8);
        sViewsWithIds.put(R.id.tvProductName, 9);
        sViewsWithIds.put(R.id.tvPrice, 10);
        sViewsWithIds.put(R.id.tvQuality, 11);
        sViewsWithIds.put(R.id.tvCategory, 12);
        sViewsWithIds.put(R.id.tvTitleShopName, 13);
        sViewsWithIds.put(R.id.tvShopName, 14);
        sViewsWithIds.put(R.id.ratingBar, 15);
        sViewsWithIds.put(R.id.tvSellerName, 16);
        sViewsWithIds.put(R.id.tvBrand, 17);
        sViewsWithIds.put(R.id.tvDescription, 18);
        sViewsWithIds.put(R.id.tvChatNowBtn, 19);
        sViewsWithIds.put(R.id.tvDelBtn, 20);
        sViewsWithIds.put(R.id.tvEditBtn, 21);
        sViewsWithIds.put(R.id.retry_rel_lay, 22);
        sViewsWithIds.put(R.id.detail_retry_btn, 23);
    }

    public ActivityProductDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 24 slots, the root plus 23 ids; detail_retry_btn maps to 23, the last valid index.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[1];
        this.detailRetryBtn = (Button) bindings[23];
        this.imgBackBtn = (LinearLayout) bindings[3];
        this.imgChat = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is cleared on the root RelativeLayout rather than on activityOtp, because only
        // the root carries the layout tag that bind checks.
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[15];
        this.retryRelLay = (RelativeLayout) bindings[22];
        this.toolbar = (RelativeLayout) bindings[2];
        this.tvBrand = (TextView) bindings[17];
        this.tvCategory = (TextView) bindings[12];
        this.tvChatNowBtn = (TextView) bindings[19];
        this.tvDelBtn = (TextView) bindings[20];
        this.tvDescription = (TextView) bindings[18];
        this.tvEditBtn = (TextView) bindings[21];
        this.tvPrice = (TextView) bindings[10];
        this.tvProductName = (TextView) bindings[9];
        this.tvQuality = (TextView) bindings[11];
        this.tvSellerName = (TextView) bindings[16];
        this.tvShopName = (TextView) bindings[14];
        this.tvTitle = (TextView) bindings[4];
        this.tvTitleShopName = (TextView) bindings[13];
        this.viewPager = (ViewPager) bindings[7];
        this.viewPagerCountDots = (LinearLayout) bindings[8];
        this.viewPagerIndicator = (RelativeLayout) bindings[6];
        // Stores this binding on the root view after the root's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind is called, so a scheduled executeBindings
            // sees it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means dirty, so both -1 and 1 report pending bindings, and only
            // executeBindings brings it back to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any variable id returns false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change is reported as not requiring a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Takes and zeroes the flags inside the lock; no view is updated afterward since
            // nothing is bound to data.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the given parent and attachToRoot flag apply; the parent
        // supplies layout params for the root.
        return DataBindingUtil.<ActivityProductDetailsBinding>inflate(inflater, R.layout.activity_product_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityProductDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, then passes the view to bind, so the
        // tag check still guards construction.
        return bind(inflater.inflate(R.layout.activity_product_details, null, false), bindingComponent);
    }

    public static ActivityProductDetailsBinding bind(View view) {
        // Uses the default component set on DataBindingUtil, which may be null if none was
        // registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other tag, including null,
        // falls through to the RuntimeException, whose message reports the tag found.
        if ("layout/activity_product_details_0".equals(view.getTag())) {
            return new ActivityProductDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
