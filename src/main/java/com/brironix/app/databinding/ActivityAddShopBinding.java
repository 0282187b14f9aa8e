/*
 * Binds the activity_add_shop layout to typed fields for a shop form: name, state, city, street
 * address and phone inputs, four image slots, a privacy switch, a submit button, and a toolbar
 * with back button and title. Construction runs mapBindings over the inflated tree into a 16-slot
 * array, with the root at slot 0 and the fifteen ids in sViewsWithIds at slots 1 to 15. Each slot
 * is then cast to its declared field type. No layout variables exist, so setVariable and
 * onFieldChange return false and executeBindings clears pending flags without touching any view.
 * The inflate and bind factories are the way to obtain instances.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityAddShopBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with its array slot. The constructor reads slot n and casts it to
     * the field's type, so a slot and its cast must agree or construction throws
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.etShopName, 5);
        sViewsWithIds.put(R.id.etState, 6);
        sViewsWithIds.put(R.id.etCity, 7);
        sViewsWithIds.put(R.id.etStreetAddress, 8);
        sViewsWithIds.put(R.id.etShopPhoneNumber, 9);
        sViewsWithIds.put(R.id.img1, 10);
        sViewsWithIds.put(R.id.img2, 11);
        sViewsWithIds.put(R.id.img3, 12);
        sViewsWithIds.put(R.id.img4, 13);
        sViewsWithIds.put(R.id.switchPrivacy, 14);
        sViewsWithIds.put(R.id.tvSubmitBtn, 15);
    }
    // views
    public final LinearLayout activityOtp;
    public final CardView cardView;
    public final EditText etCity;
    public final EditText etShopName;
    public final EditText etShopPhoneNumber;
    /**
     * etState is typed as TextView, not EditText, unlike the other text fields of the form.
     */
    public final TextView etState;
    public final EditText etStreetAddress;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView img3;
    public final ImageView img4;
    public final LinearLayout imgBackBtn;
    /**
     * The only Switch among the bound views.
     */
    public final Switch switchPrivacy;
    public final RelativeLayout toolbar;
    public final TextView tvSubmitBtn;
    public final TextView tvTitle;

    /**
     * Begins at -1, every bit set, so the binding reads as pending from the moment it exists.
     */
    private long mDirtyFlags = -1;

    public ActivityAddShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 16 is one more than the highest slot, 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // With the plain tag cleared, bind no longer accepts this root; setRootTag records the
        // binding on it instead.
        this.activityOtp.setTag(null);
        this.cardView = (CardView) bindings[4];
        this.etCity = (EditText) bindings[7];
        this.etShopName = (EditText) bindings[5];
        this.etShopPhoneNumber = (EditText) bindings[9];
        this.etState = (TextView) bindings[6];
        this.etStreetAddress = (EditText) bindings[8];
        this.img1 = (ImageView) bindings[10];
        this.img2 = (ImageView) bindings[11];
        this.img3 = (ImageView) bindings[12];
        this.img4 = (ImageView) bindings[13];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.switchPrivacy = (Switch) bindings[14];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvSubmitBtn = (TextView) bindings[15];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind as the last step, after every field has
        // been assigned.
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
            // Any nonzero flag means a rebind has been requested and has not yet run.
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
            // Swaps the flags out and zeroes them under the lock that invalidateAll also holds, so
            // the two never interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAddShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                 DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_add_shop with the given parent and attach flag and
        // returns the binding for its root.
        return DataBindingUtil.<ActivityAddShopBinding>inflate(inflater, R.layout.activity_add_shop, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then passes the root through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_add_shop, null, false), bindingComponent);
    }

    public static ActivityAddShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, including a root an earlier
        // binding has already cleared.
        if (!"layout/activity_add_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddShopBinding(bindingComponent, view);
    }
}
