/*
 * Binds the customer-support chat layout to nine typed view fields. A static table gives each view
 * id a slot, mapBindings fills the slots from the view tree in the constructor, and each slot is
 * cast to its widget type. The static inflate and bind methods create instances, and bind refuses
 * a view without the expected layout tag. With no variables, the binding only tracks a single
 * pending-rebind flag.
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

public class ActivityCustomerSupportchatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
/**
 * Maps view id resources to slots. The root is slot 0 without an entry, so the slots in use are 0
 * to 8.
 */
@Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.imgCall, 4);
        sViewsWithIds.put(R.id.rvChatList, 5);
        sViewsWithIds.put(R.id.etEnterMessage, 6);
        sViewsWithIds.put(R.id.imgSend, 7);
        // Example: progressBarSending is slot 8, and the constructor casts bindings[8] to
        // ProgressBar. If the number changes without the cast, the wrong view is picked or the
        // cast throws.
        sViewsWithIds.put(R.id.progressBarSending, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final android.widget.EditText etEnterMessage;
    @NonNull
    public final android.widget.LinearLayout imgBackBtn;
    @NonNull
    public final android.widget.ImageView imgCall;
    @NonNull
    public final android.widget.ImageView imgSend;
    @NonNull
    public final android.widget.ProgressBar progressBarSending;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvChatList;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * All bits are set at first. invalidateAll in the constructor lowers the value to 0x1, and
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCustomerSupportchatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus the eight ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag now that the mapping is finished.
        this.activityOtp.setTag(null);
        this.etEnterMessage = (android.widget.EditText) bindings[6];
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.imgCall = (android.widget.ImageView) bindings[4];
        this.imgSend = (android.widget.ImageView) bindings[7];
        this.progressBarSending = (android.widget.ProgressBar) bindings[8];
        this.rvChatList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvUserName = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a pending rebind is reported right
        // after construction.
        invalidateAll();
    }

    /**
     * Stores the one flag bit under the lock, then calls requestRebind outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true exactly while the flag value is nonzero.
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
     * Ignores the variable and returns false for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No fields are observed, so each change notice returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the lock. No bound expressions exist, so nothing else
     * changes.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityCustomerSupportchatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil against the given parent, which applies attachToRoot.
     */
    @NonNull
    public static ActivityCustomerSupportchatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCustomerSupportchatBinding>inflate(inflater, R.layout.activity_customer_supportchat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCustomerSupportchatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with no parent, then runs it through bind.
     */
    @NonNull
    public static ActivityCustomerSupportchatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_customer_supportchat, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCustomerSupportchatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view's tag must equal activity_customer_supportchat_0. Otherwise, including when the tag
     * is null, a RuntimeException is thrown that reports the tag it found.
     */
    @NonNull
    public static ActivityCustomerSupportchatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_customer_supportchat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustomerSupportchatBinding(bindingComponent, view);
    }
}
