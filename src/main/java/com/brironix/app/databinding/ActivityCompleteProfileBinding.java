/*
 * Binds the complete-profile layout to typed fields: the root, a profile image, and text and image
 * views for three choices plus a submit text. The constructor uses the static id table to take
 * twelve slots from the view tree and cast them. The static inflate overloads lead either into
 * DataBindingUtil or into bind, which checks the layout tag before constructing. No variables are
 * bound, so a single dirty bit only tracks whether a rebind is pending.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brironix.app.R;

public class ActivityCompleteProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
/**
 * Gives each of the eleven view ids its slot number. Slot 0 is kept for the root, which is not
 * listed, so the slots span 0 to 11.
 */
@Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.imgProfilePic, 3);
        sViewsWithIds.put(R.id.tvAddProfile, 4);
        sViewsWithIds.put(R.id.tvShopOwner, 5);
        sViewsWithIds.put(R.id.imgShopOwner, 6);
        sViewsWithIds.put(R.id.tvRepairTechnician, 7);
        sViewsWithIds.put(R.id.imgRepairTechnician, 8);
        sViewsWithIds.put(R.id.tvSalesExecutive, 9);
        sViewsWithIds.put(R.id.imgSalesExecutive, 10);
        // Example: tvSubmitBtn gets slot 11, the highest, and the constructor casts bindings[11]
        // to TextView. Adding an id past 11 would also need a larger count in mapBindings.
        sViewsWithIds.put(R.id.tvSubmitBtn, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imgProfilePic;
    @NonNull
    public final android.widget.ImageView imgRepairTechnician;
    @NonNull
    public final android.widget.ImageView imgSalesExecutive;
    @NonNull
    public final android.widget.ImageView imgShopOwner;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvAddProfile;
    @NonNull
    public final android.widget.TextView tvRepairTechnician;
    @NonNull
    public final android.widget.TextView tvSalesExecutive;
    @NonNull
    public final android.widget.TextView tvShopOwner;
    @NonNull
    public final android.widget.TextView tvSubmitBtn;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Initially every bit is set. The constructor's invalidateAll resets it to 0x1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCompleteProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root in slot 0 plus slots 1 to 11 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Removes the root's plain tag after the tree has been mapped.
        this.activityOtp.setTag(null);
        this.imgProfilePic = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.imgRepairTechnician = (android.widget.ImageView) bindings[8];
        this.imgSalesExecutive = (android.widget.ImageView) bindings[10];
        this.imgShopOwner = (android.widget.ImageView) bindings[6];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvAddProfile = (android.widget.TextView) bindings[4];
        this.tvRepairTechnician = (android.widget.TextView) bindings[7];
        this.tvSalesExecutive = (android.widget.TextView) bindings[9];
        this.tvShopOwner = (android.widget.TextView) bindings[5];
        this.tvSubmitBtn = (android.widget.TextView) bindings[11];
        this.tvTitle = (android.widget.TextView) bindings[2];
        // Attaches this binding to its root view.
        setRootTag(root);
        // Requests the first rebind, which leaves hasPendingBindings returning true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * The lock guards the flag write against executeBindings, which clears the flag under the same
     * lock. The rebind request comes after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true only when the flag is nonzero, read under the instance lock.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are recognised, so the result is always false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so false is returned for every change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and resets them to zero under the lock. No view values are set here.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil with this layout, the parent and attachToRoot.
     */
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCompleteProfileBinding>inflate(inflater, R.layout.activity_complete_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root does not attach, then passes the result to bind.
     */
    @NonNull
    public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_complete_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCompleteProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged activity_complete_profile_0 passes. Any other or missing tag throws a
     * RuntimeException that includes the tag value.
     */
    @NonNull
    public static ActivityCompleteProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_complete_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCompleteProfileBinding(bindingComponent, view);
    }
}
