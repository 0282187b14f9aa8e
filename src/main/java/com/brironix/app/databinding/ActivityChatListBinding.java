/*
 * Binds the chat list layout to six typed view fields: the root and five views found by id. A
 * static id-to-slot table drives mapBindings in the constructor, and the static inflate and bind
 * methods build instances after a layout tag check. The binding has no variables, so its only
 * state is a dirty flag, which is set at construction and cleared by executeBindings.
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

public class ActivityChatListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
/**
 * Maps each view id to its slot in the bindings array. The root takes slot 0 without an entry, so
 * slots 0 to 5 are used.
 */
@Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvChatCustomerSupport, 4);
        // Example: rvChatList is slot 5, and the constructor casts bindings[5] to RecyclerView.
        // This number and that cast must stay in step.
        sViewsWithIds.put(R.id.rvChatList, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final android.widget.LinearLayout imgBackBtn;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvChatList;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvChatCustomerSupport;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Starts all ones and drops to 0x1 when invalidateAll runs in the constructor. Nonzero means a
     * rebind is still due.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChatListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 6 covers the root plus the five mapped ids. A smaller count would leave no
        // room for the higher slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping.
        this.activityOtp.setTag(null);
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.rvChatList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvChatCustomerSupport = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Flags the new binding dirty and requests its first rebind.
        invalidateAll();
    }

    /**
     * Sets the lone flag bit under the instance lock, then requests a rebind from the base class.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the lock and returns true when it is nonzero.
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
     * No variables are accepted; any call returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to zero under the lock. With nothing bound, this is all the method does.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation against a parent goes through DataBindingUtil, which also applies attachToRoot.
     */
    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChatListBinding>inflate(inflater, R.layout.activity_chat_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds the tree without a parent, then reuses bind for the tag check and construction.
     */
    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_chat_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChatListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Requires the tag activity_chat_list_0 on the view. Any other tag, or none at all, raises a
     * RuntimeException that shows the tag it found.
     */
    @NonNull
    public static ActivityChatListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_chat_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatListBinding(bindingComponent, view);
    }
}
