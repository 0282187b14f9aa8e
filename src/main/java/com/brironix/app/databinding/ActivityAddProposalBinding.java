/*
 * Binds the activity_add_proposal layout to typed fields. These cover its root, toolbar, back
 * button, title, a card, the issues list and home pickup containers, a selection image and a post
 * button. mapBindings fills a 9-slot array, with the root at slot 0 and the eight ids from
 * sViewsWithIds at slots 1 to 8, and the constructor casts each slot to its field type. With no
 * layout variables, setVariable and onFieldChange return false and executeBindings only clears the
 * dirty flags. Callers obtain instances through the inflate and bind factories; bind refuses any
 * view that lacks this layout's root tag.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityAddProposalBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must stay within the array size passed to mapBindings; adding an id at
     * slot 9 would need that size raised to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.llIssuesList, 5);
        sViewsWithIds.put(R.id.llHomePickup, 6);
        sViewsWithIds.put(R.id.imgSelect, 7);
        sViewsWithIds.put(R.id.tvPostBtn, 8);
    }
    // views
    public final LinearLayout activityOtp;
    public final CardView cardView;
    public final LinearLayout imgBackBtn;
    public final ImageView imgSelect;
    public final LinearLayout llHomePickup;
    public final LinearLayout llIssuesList;
    public final RelativeLayout toolbar;
    public final TextView tvPostBtn;
    public final TextView tvTitle;

    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityAddProposalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 9 covers the root slot 0 plus the eight mapped slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clearing the plain tag means a second bind on this same root fails the tag check.
        this.activityOtp.setTag(null);
        this.cardView = (CardView) bindings[4];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.imgSelect = (ImageView) bindings[7];
        this.llHomePickup = (LinearLayout) bindings[6];
        this.llIssuesList = (LinearLayout) bindings[5];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvPostBtn = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Ends construction with one pending rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while invalidateAll's flag is still set, and false once executeBindings has
            // reset it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them in one locked step, so hasPendingBindings turns
            // false after this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAddProposalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProposalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     DataBindingComponent bindingComponent) {
        // The parent is used for layout params, and the view is attached to it only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityAddProposalBinding>inflate(inflater, R.layout.activity_add_proposal, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddProposalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProposalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent this route goes through bind, so the root tag is checked here as well.
        return bind(inflater.inflate(R.layout.activity_add_proposal, null, false), bindingComponent);
    }

    public static ActivityAddProposalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProposalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag string names this layout. A view inflated from any other layout, or one whose
        // tag has already been cleared by a binding, throws here.
        if (!"layout/activity_add_proposal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddProposalBinding(bindingComponent, view);
    }
}
