/*
 * Binds the activity_add_product layout to typed view fields: a root, a toolbar with back button
 * and title, six image slots, product detail inputs and an add button. The constructor calls
 * mapBindings, which walks the inflated tree once and fills a 20-slot array. The root goes in slot
 * 0 and each id listed in sViewsWithIds goes in its mapped slot; the constructor then casts each
 * slot to its field. The layout has no variables, so setVariable and onFieldChange always return
 * false and executeBindings only takes and clears the dirty flags. Instances come from the static
 * inflate and bind factories.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivityAddProductBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Ids take slots 1 through 19 and slot 0
     * is kept for the root, which is why 20 is passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBackBtn, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.img1, 4);
        sViewsWithIds.put(R.id.img2, 5);
        sViewsWithIds.put(R.id.img3, 6);
        sViewsWithIds.put(R.id.img4, 7);
        sViewsWithIds.put(R.id.img5, 8);
        sViewsWithIds.put(R.id.img6, 9);
        sViewsWithIds.put(R.id.etProductName, 10);
        sViewsWithIds.put(R.id.etBrand, 11);
        sViewsWithIds.put(R.id.etModel, 12);
        sViewsWithIds.put(R.id.etCat1, 13);
        sViewsWithIds.put(R.id.etCat2, 14);
        sViewsWithIds.put(R.id.etQuality, 15);
        sViewsWithIds.put(R.id.etPrice, 16);
        sViewsWithIds.put(R.id.etWarranty, 17);
        sViewsWithIds.put(R.id.etDescription, 18);
        sViewsWithIds.put(R.id.tvAddBtn, 19);
    }
    // views
    public final LinearLayout activityOtp;
    public final EditText etBrand;
    /**
     * etCat1 and etCat2 are typed as TextView, unlike the other et fields, so code using these two
     * gets no EditText methods.
     */
    public final TextView etCat1;
    public final TextView etCat2;
    public final EditText etDescription;
    public final EditText etModel;
    public final EditText etPrice;
    public final EditText etProductName;
    public final EditText etQuality;
    public final EditText etWarranty;
    public final ImageView img1;
    public final ImageView img2;
    public final ImageView img3;
    public final ImageView img4;
    public final ImageView img5;
    public final ImageView img6;
    public final LinearLayout imgBackBtn;
    public final RelativeLayout toolbar;
    public final TextView tvAddBtn;
    public final TextView tvTitle;

    /**
     * Bit flags of pending work. The field starts at -1, with every bit set, until invalidateAll
     * in the constructor narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityAddProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count is one more than the highest mapped index, 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.activityOtp = (LinearLayout) bindings[0];
        // Clearing the plain tag removes the layout marker that bind checks, so passing this root
        // to bind again fails. setRootTag then ties the root to this binding object.
        this.activityOtp.setTag(null);
        this.etBrand = (EditText) bindings[11];
        this.etCat1 = (TextView) bindings[13];
        this.etCat2 = (TextView) bindings[14];
        this.etDescription = (EditText) bindings[18];
        this.etModel = (EditText) bindings[12];
        this.etPrice = (EditText) bindings[16];
        this.etProductName = (EditText) bindings[10];
        this.etQuality = (EditText) bindings[15];
        this.etWarranty = (EditText) bindings[17];
        this.img1 = (ImageView) bindings[4];
        this.img2 = (ImageView) bindings[5];
        this.img3 = (ImageView) bindings[6];
        this.img4 = (ImageView) bindings[7];
        this.img5 = (ImageView) bindings[8];
        this.img6 = (ImageView) bindings[9];
        this.imgBackBtn = (LinearLayout) bindings[2];
        this.toolbar = (RelativeLayout) bindings[1];
        this.tvAddBtn = (TextView) bindings[19];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
            // Any nonzero value counts as pending, including the initial -1.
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
        // Reads and resets under the same lock as invalidateAll. A rebind request that arrives
        // afterwards sets the flag again and is handled on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAddProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                    DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach flag and returns
        // the binding for its root.
        return DataBindingUtil.<ActivityAddProductBinding>inflate(inflater, R.layout.activity_add_product, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProductBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        // bind then checks the root's tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_add_product, null, false), bindingComponent);
    }

    public static ActivityAddProductBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddProductBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout XML sets this tag on its root. Any view from another layout, or a
        // root that is already bound, fails here.
        if (!"layout/activity_add_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddProductBinding(bindingComponent, view);
    }
}
