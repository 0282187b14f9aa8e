/*
 * Holds typed references to the views of the activity_get_customers layout: the toolbar, a search
 * bar, filter and active/missed labels, the customer list, an overlay with close, message and
 * update controls, the current-address text, a floating button and an AdView. Callers use inflate
 * or bind; bind checks the root's layout tag before construction. The constructor has mapBindings
 * fill one array slot for each id in sViewsWithIds and stores each slot in a final field. Because
 * the layout declares no variables or observed fields, executeBindings only clears the single
 * dirty flag that invalidateAll sets.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brironix.app.R;

public class ActivityGetCustomersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.etSearchBar, 4);
        sViewsWithIds.put(R.id.tvFilter, 5);
        sViewsWithIds.put(R.id.tvActive, 6);
        sViewsWithIds.put(R.id.tvMissed, 7);
        sViewsWithIds.put(R.id.rvActiveList, 8);
        sViewsWithIds.put(R.id.lay_dialog, 9);
        sViewsWithIds.put(R.id.rel_close, 10);
        sViewsWithIds.put(R.id.tvMsg, 11);
        sViewsWithIds.put(R.id.tvUpdateBtn, 12);
        sViewsWithIds.put(R.id.tvCurrentAddress, 13);
        sViewsWithIds.put(R.id.productListBtn, 14);
        sViewsWithIds.put(R.id.adView, 15);
    }
    /**
     * Set to all bits at the start, so a rebind is reported as pending from the moment the object
     * exists.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    @NonNull
    public final android.widget.EditText etSearchBar;
    @NonNull
    public final android.widget.LinearLayout imgBackBtn;
    @NonNull
    public final android.widget.RelativeLayout layDialog;
    @NonNull
    public final android.support.design.widget.FloatingActionButton productListBtn;
    @NonNull
    public final android.widget.RelativeLayout relClose;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvActiveList;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvActive;
    @NonNull
    public final android.widget.TextView tvCurrentAddress;
    @NonNull
    public final android.widget.TextView tvFilter;
    @NonNull
    public final android.widget.TextView tvMissed;
    @NonNull
    public final android.widget.TextView tvMsg;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUpdateBtn;

    public ActivityGetCustomersBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 16 slots. For example, adView maps to 15, the last slot, so bindings[15]
        // holds the AdView.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // The root's layout marker tag, which bind matched, is cleared here.
        this.activityOtp.setTag(null);
        // The view at this id must be a Google Mobile Ads AdView, and productListBtn must be a
        // FloatingActionButton; a different type throws ClassCastException.
        this.adView = (com.google.android.gms.ads.AdView) bindings[15];
        this.etSearchBar = (android.widget.EditText) bindings[4];
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.layDialog = (android.widget.RelativeLayout) bindings[9];
        this.productListBtn = (android.support.design.widget.FloatingActionButton) bindings[14];
        this.relClose = (android.widget.RelativeLayout) bindings[10];
        this.rvActiveList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvActive = (android.widget.TextView) bindings[6];
        this.tvCurrentAddress = (android.widget.TextView) bindings[13];
        this.tvFilter = (android.widget.TextView) bindings[5];
        this.tvMissed = (android.widget.TextView) bindings[7];
        this.tvMsg = (android.widget.TextView) bindings[11];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvUpdateBtn = (android.widget.TextView) bindings[12];
        // Attaches this binding to the root view so the library can retrieve it from that view.
        setRootTag(root);
        // Leaves the binding dirty and requests the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one meaningful flag while holding the lock that executeBindings also
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag value means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is refused, because the layout binds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since nothing is being observed.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags atomically under the lock; no bound expressions follow,
            // so the pass ends there.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityGetCustomersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and keeps the caller's root and attachToRoot.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGetCustomersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_get_customers and return the binding for it.
        return android.databinding.DataBindingUtil.<ActivityGetCustomersBinding>inflate(inflater, com.brironix.app.R.layout.activity_get_customers, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGetCustomersBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGetCustomersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation with a null parent yields a detached view, which then goes through the tag
        // check in bind.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_get_customers, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGetCustomersBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGetCustomersBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's marker, including an untagged one, is rejected
        // with a RuntimeException that reports the tag it has.
        if (!"layout/activity_get_customers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGetCustomersBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): {@link View#getRoot() null}
        flag mapping end*/
}
