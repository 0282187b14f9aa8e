/*
 * Binds the activity_search_videos layout's views, including an ad banner, to typed public fields.
 * Ten view ids get slots through the static table, and mapBindings fills an 11-slot array that the
 * constructor copies into fields, with the root in slot 0. The layout defines no variables or
 * observed fields, so the dirty flag only tracks whether the scheduled pass has run. The static
 * inflate overloads create the view tree, and bind accepts only a root that carries this layout's
 * tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class ActivitySearchVideosBinding extends ViewDataBinding {
    /**
     * Null since the layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 for the mapped ids; slot 0 is the root, located by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityOtp;
    /**
     * A Google Mobile Ads banner bound from slot 10 like the other views; nothing in this class
     * loads an ad into it.
     */
    public final AdView adView;
    public final EditText etSearchBar;
    public final LinearLayout imgBackBtn;
    public final LinearLayout llLanguage;
    public final LinearLayout llLoading;
    public final LinearLayout llLoadingIndicator;
    public final RecyclerView rvActiveList;
    public final RelativeLayout toolbar;
    public final TextView tvLanguage;
    public final TextView tvTitle;
    /**
     * All bits set, so a new binding counts as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.brironix.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.brironix.app.R.id.imgBackBtn, 2);
        sViewsWithIds.put(com.brironix.app.R.id.tvTitle, 3);
        sViewsWithIds.put(com.brironix.app.R.id.etSearchBar, 4);
        sViewsWithIds.put(com.brironix.app.R.id.llLanguage, 5);
        sViewsWithIds.put(com.brironix.app.R.id.tvLanguage, 6);
        sViewsWithIds.put(com.brironix.app.R.id.rvActiveList, 7);
        sViewsWithIds.put(com.brironix.app.R.id.llLoadingIndicator, 8);
        sViewsWithIds.put(com.brironix.app.R.id.llLoading, 9);
        sViewsWithIds.put(com.brironix.app.R.id.adView, 10);
    }

    public ActivitySearchVideosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus ten ids; an id missing from the tree leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then attaches this binding under R.id.dataBinding.
        this.activityOtp.setTag(null);
        this.adView = (AdView) bindings[10];
        this.etSearchBar = (EditText) bindings[4];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.llLanguage = (LinearLayout) bindings[5];
        this.llLoading = (LinearLayout) bindings[9];
        this.llLoadingIndicator = (LinearLayout) bindings[8];
        this.rvActiveList = (RecyclerView) bindings[7];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvLanguage = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Done after all fields are assigned, so the first pass runs on a finished binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this binding tracks, dropping the extra bits of the initial -1.
            this.mDirtyFlags = 1;
        }
        // Called outside the lock; it schedules the binding pass instead of running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has reset the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so no id is accepted.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a change to handle.
        return false;
    }

    /**
     * Only resets the flags, because there are no binding expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivitySearchVideosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchVideosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding through the generated
        // mapper, which calls this constructor.
        return DataBindingUtil.<ActivitySearchVideosBinding>inflate(inflater, com.brironix.app.R.layout.activity_search_videos, root, attachToRoot, bindingComponent);
    }

    public static ActivitySearchVideosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchVideosBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is detached; bind then checks its tag.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_search_videos, null, false), bindingComponent);
    }

    public static ActivitySearchVideosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchVideosBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, including a null tag, with a
        // RuntimeException that shows the tag.
        if ("layout/activity_search_videos_0".equals(view.getTag())) {
            return new ActivitySearchVideosBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
