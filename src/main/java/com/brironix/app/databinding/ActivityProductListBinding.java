/*
 * Binds the activity_product_list layout to typed view fields and declares no data variables.
 * Fourteen view ids map to slots 1 to 14. The constructor pulls those views, plus the slot-0 root,
 * out of a 15-slot array from mapBindings, casts them to widgets such as EditText, Spinner,
 * RecyclerView and the Google Mobile Ads AdView, and then requests a first rebind. The inflate and
 * bind overloads converge on the constructor. bind rejects any view whose tag is not this layout's
 * marker. The lock-guarded dirty flags are the only state that changes after construction.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.brironix.app.R;

public class ActivityProductListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the puts below, 1 for mainLayout through 14 for adView. The
     * ids lay_parentview and spn_category feed the fields layParentview and spnCategory. Any slot
     * added here must also be read in the constructor and stay below its array size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    public final AdView adView;
    public final EditText etSearchBar;
    public final LinearLayout imgBackBtn;
    public final LinearLayout layParentview;
    public final LinearLayout llLoading;
    public final LinearLayout llLoadingIndicator;
    public final LinearLayout mainLayout;
    public final LinearLayout productBtn;
    public final RecyclerView rvProductList;
    public final Spinner spnCategory;
    public final RelativeLayout toolbar;
    public final TextView tvCategory;
    public final ImageView tvFilter;
    public final TextView tvTitle;
    /**
     * Starts with every bit set, so hasPendingBindings is already true while the constructor runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imgBackBtn, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.lay_parentview, 5);
        sViewsWithIds.put(R.id.etSearchBar, 6);
        sViewsWithIds.put(R.id.tvFilter, 7);
        sViewsWithIds.put(R.id.tvCategory, 8);
        sViewsWithIds.put(R.id.spn_category, 9);
        sViewsWithIds.put(R.id.rvProductList, 10);
        sViewsWithIds.put(R.id.llLoadingIndicator, 11);
        sViewsWithIds.put(R.id.llLoading, 12);
        sViewsWithIds.put(R.id.productBtn, 13);
        sViewsWithIds.put(R.id.adView, 14);
    }

    public ActivityProductListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 15 is adView's slot, 14, plus one. A lower count would leave the highest slots outside
        // the array.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clears the plain tag on the slot-0 view after mapBindings has consumed it.
        this.activityOtp.setTag(null);
        // The layout must hold an AdView under R.id.adView, or this cast throws
        // ClassCastException.
        this.adView = (AdView) bindings[14];
        this.etSearchBar = (EditText) bindings[6];
        this.imgBackBtn = (LinearLayout) bindings[3];
        this.layParentview = (LinearLayout) bindings[5];
        this.llLoading = (LinearLayout) bindings[12];
        this.llLoadingIndicator = (LinearLayout) bindings[11];
        this.mainLayout = (LinearLayout) bindings[1];
        this.productBtn = (LinearLayout) bindings[13];
        this.rvProductList = (RecyclerView) bindings[10];
        this.spnCategory = (Spinner) bindings[9];
        this.toolbar = (RelativeLayout) bindings[2];
        this.tvCategory = (TextView) bindings[8];
        this.tvFilter = (ImageView) bindings[7];
        this.tvTitle = (TextView) bindings[4];
        // setRootTag links the root to this binding before invalidateAll marks it dirty and asks
        // for the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag write is locked because the rebind may run on another thread than the
            // caller. requestRebind itself runs outside the lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true for any nonzero flags, meaning from construction until the first
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every variable id returns false and nothing is kept.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroes the flags under the lock and sets no view property, so executing bindings
            // only clears the pending state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot false the view is sized by root's layout params but not added to it.
        // With true it is added, and the binding is still returned.
        return DataBindingUtil.<ActivityProductListBinding>inflate(inflater, R.layout.activity_product_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, then validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_product_list, null, false), bindingComponent);
    }

    public static ActivityProductListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProductListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only an exact match of the tag string builds a binding. A null or different tag throws
        // RuntimeException, and the message includes the actual tag.
        if ("layout/activity_product_list_0".equals(view.getTag())) {
            return new ActivityProductListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
