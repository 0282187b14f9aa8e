/*
 * Binds the chat screen layout to typed view fields. A static table gives each view id a slot, the
 * constructor takes the twelve slots from the inflated tree and casts each one to its widget type,
 * and the static inflate and bind methods are the only ways shown to get an instance. No binding
 * variables exist, so the dirty-flag state only records that a first rebind is still pending.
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

public class ActivityChatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
/**
 * Keys are view id resources and values are slots in the array that mapBindings returns. Slot 0 is
 * the root, which has no entry, so the slots in use run from 0 to 11.
 */
@Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.imgProfilePic, 3);
        sViewsWithIds.put(R.id.tvUserName, 4);
        sViewsWithIds.put(R.id.imgCall, 5);
        sViewsWithIds.put(R.id.tvProductName, 6);
        sViewsWithIds.put(R.id.rvChatList, 7);
        sViewsWithIds.put(R.id.imgAttach, 8);
        sViewsWithIds.put(R.id.etEnterMessage, 9);
        // Example: imgSend gets slot 10, and the constructor casts bindings[10] to ImageView. If a
        // slot number here changes without the matching cast, the field gets the wrong view or a
        // ClassCastException is thrown.
        sViewsWithIds.put(R.id.imgSend, 10);
        sViewsWithIds.put(R.id.progressBarSending, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final android.widget.EditText etEnterMessage;
    @NonNull
    public final android.widget.ImageView imgAttach;
    @NonNull
    public final android.widget.LinearLayout imgBackBtn;
    @NonNull
    public final android.widget.ImageView imgCall;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imgProfilePic;
    @NonNull
    public final android.widget.ImageView imgSend;
    @NonNull
    public final android.widget.ProgressBar progressBarSending;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvChatList;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1. Any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot count of 12 is the root plus the eleven ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which is the tag bind checked, once mapping is done.
        this.activityOtp.setTag(null);
        this.etEnterMessage = (android.widget.EditText) bindings[9];
        this.imgAttach = (android.widget.ImageView) bindings[8];
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.imgCall = (android.widget.ImageView) bindings[5];
        this.imgProfilePic = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.imgSend = (android.widget.ImageView) bindings[10];
        this.progressBarSending = (android.widget.ProgressBar) bindings[11];
        this.rvChatList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvProductName = (android.widget.TextView) bindings[6];
        this.tvUserName = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * Writes the single flag under the same instance lock that executeBindings takes, then asks
     * the base class to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true exactly while mDirtyFlags is nonzero.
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
     * Every variable id returns false and nothing is stored.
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
     * Copies and zeroes the flags under the lock. No expressions exist to apply, so clearing the
     * flag is the whole effect.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil against the given parent, attaching only when attachToRoot
     * is true.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChatBinding>inflate(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then sends the new root through the tag check in
     * bind.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_chat, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag it found unless the view carries the activity_chat
     * layout tag. A null tag also fails, because equals is called on the literal.
     */
    @NonNull
    public static ActivityChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }
}
