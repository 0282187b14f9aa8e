/*
 * Binds the activity_notifications layout. The constructor gets the root, toolbar, back button,
 * title and list from mapBindings and stores them in typed fields, then schedules a first pass.
 * The static inflate and bind methods produce instances, and bind accepts only a root with the
 * expected tag. No variable is ever accepted and executeBindings only resets mDirtyFlags, so
 * binding passes leave the views as inflated.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

/**
 * Gives typed access to the activity_notifications views: the toolbar with its back button and
 * title, and the rvNotificationList list. No layout variables exist, so the binding only finds
 * views.
 */
public class ActivityNotificationsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot number: toolbar 1, imgBackBtn 2, tvTitle 3 and rvNotificationList 4.
     * Slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityNotifications;
    public final LinearLayout imgBackBtn;
    /**
     * All bits start set, so the binding reports pending work until the first pass clears it.
     */
    private long mDirtyFlags = -1;
    public final RecyclerView rvNotificationList;
    public final RelativeLayout toolbar;
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvNotificationList, 4);
    }

    public ActivityNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root and the four mapped views. The fields below are filled by slot
        // number, not in declaration order, so each index must match sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityNotifications = (LinearLayout) bindings[0];
        // The tag that bind matched is cleared from the root. setRootTag then links the root to
        // this binding.
        this.activityNotifications.setTag(null);
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.rvNotificationList = (RecyclerView) bindings[4];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Updating the flag under the lock keeps readers from seeing a partial change.
            // requestRebind then schedules a pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the pass's only effect. Afterwards hasPendingBindings reports
            // false.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into root and attaches it only if attachToRoot is true.
        return DataBindingUtil.<ActivityNotificationsBinding>inflate(inflater, R.layout.activity_notifications, root, attachToRoot, bindingComponent);
    }

    public static ActivityNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and sent through bind, so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_notifications, null, false), bindingComponent);
    }

    public static ActivityNotificationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this string, or is null, throws RuntimeException naming
        // the tag found.
        if ("layout/activity_notifications_0".equals(view.getTag())) {
            return new ActivityNotificationsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
