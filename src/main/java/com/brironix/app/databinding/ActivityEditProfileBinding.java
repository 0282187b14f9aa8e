/*
 * Gives typed access to the views of the activity_edit_profile layout: the toolbar and back
 * button, the circular profile picture and its caption, the name input, the shop-owner, services
 * and technician sections, the expertise list and the save button. A factory method checks the
 * root tag, and the constructor collects the views through mapBindings into an indexed array and
 * then into final fields. No variables or observed fields exist, so one dirty flag is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brironix.app.R;

public class ActivityEditProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.imgProfilePic, 4);
        sViewsWithIds.put(R.id.tvAddProfilePicture, 5);
        sViewsWithIds.put(R.id.etName, 6);
        sViewsWithIds.put(R.id.llShopOwner, 7);
        sViewsWithIds.put(R.id.tvTitleServicesProvided, 8);
        sViewsWithIds.put(R.id.llServices, 9);
        sViewsWithIds.put(R.id.llTechnician, 10);
        sViewsWithIds.put(R.id.tvTitleExpertiseInRepair, 11);
        sViewsWithIds.put(R.id.tvTitleAddMoreExpertise, 12);
        sViewsWithIds.put(R.id.rvExpertise, 13);
        sViewsWithIds.put(R.id.tvSaveBtn, 14);
    }
    /**
     * All bits are set at the start, so a pending rebind is reported from construction onward;
     * only bit 0x1 is ever set again afterwards.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.LinearLayout imgBackBtn;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imgProfilePic;
    @NonNull
    public final android.widget.LinearLayout llServices;
    @NonNull
    public final android.widget.LinearLayout llShopOwner;
    @NonNull
    public final android.widget.LinearLayout llTechnician;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvExpertise;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvAddProfilePicture;
    @NonNull
    public final android.widget.TextView tvSaveBtn;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitleAddMoreExpertise;
    @NonNull
    public final android.widget.TextView tvTitleExpertiseInRepair;
    @NonNull
    public final android.widget.TextView tvTitleServicesProvided;

    public ActivityEditProfileBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots cover the root plus the 14 indexed views. For example, rvExpertise maps to
        // 13, so bindings[13] holds the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag from the root view, the same tag that bind compared
        // against.
        this.activityOtp.setTag(null);
        this.etName = (android.widget.EditText) bindings[6];
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        // The cast needs the view at this id to be a CircleImageView from the de.hdodenhof
        // library; any other type throws ClassCastException here.
        this.imgProfilePic = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.llServices = (android.widget.LinearLayout) bindings[9];
        this.llShopOwner = (android.widget.LinearLayout) bindings[7];
        this.llTechnician = (android.widget.LinearLayout) bindings[10];
        this.rvExpertise = (android.support.v7.widget.RecyclerView) bindings[13];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvAddProfilePicture = (android.widget.TextView) bindings[5];
        this.tvSaveBtn = (android.widget.TextView) bindings[14];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvTitleAddMoreExpertise = (android.widget.TextView) bindings[12];
        this.tvTitleExpertiseInRepair = (android.widget.TextView) bindings[11];
        this.tvTitleServicesProvided = (android.widget.TextView) bindings[8];
        // Stores this binding on the root view so that the data binding library can recover it
        // from the view.
        setRootTag(root);
        // Starting dirty makes the first scheduled pass run executeBindings, which then clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag under the monitor before requesting the rebind, so the pass
                // that follows sees it as dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-bits value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, the method returns false for any id, and the value passed in
        // is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to zero under the same lock that invalidateAll uses; with no bound
            // expressions, this is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding that matches it; attachment
        // depends on attachToRoot.
        return android.databinding.DataBindingUtil.<ActivityEditProfileBinding>inflate(inflater, com.brironix.app.R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached, then sends the result through bind so the tag is still
        // checked.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_edit_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, fails here with a
        // RuntimeException that shows the tag it actually has.
        if (!"layout/activity_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): {@link View#getRoot() null}
        flag mapping end*/
}
