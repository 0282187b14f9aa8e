/*
 * Binds the activity_edit_product layout to typed view fields so that callers can reach the
 * toolbar, back button, six product images, the text inputs, the stock switch and the update
 * button directly. A caller first uses inflate or bind; bind checks the root's layout tag and then
 * runs the constructor. The constructor has mapBindings walk the view tree, using sViewsWithIds to
 * place each view that has an id at its own index in an array, and then copies each slot into a
 * final field. The layout declares no variables or observed fields, so the dirty-flag methods only
 * record and clear a single pending rebind.
 */
package com.brironix.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.brironix.app.R;

public class ActivityEditProductBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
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
        sViewsWithIds.put(R.id.switchOutOfStock, 19);
        sViewsWithIds.put(R.id.tvUpdateBtn, 20);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll. Only bit 0 (0x1) carries a meaning in this class.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout activityOtp;
    @NonNull
    public final android.widget.EditText etBrand;
    @NonNull
    public final android.widget.TextView etCat1;
    @NonNull
    public final android.widget.TextView etCat2;
    @NonNull
    public final android.widget.EditText etDescription;
    @NonNull
    public final android.widget.EditText etModel;
    @NonNull
    public final android.widget.EditText etPrice;
    @NonNull
    public final android.widget.EditText etProductName;
    @NonNull
    public final android.widget.EditText etQuality;
    @NonNull
    public final android.widget.EditText etWarranty;
    @NonNull
    public final android.widget.ImageView img1;
    @NonNull
    public final android.widget.ImageView img2;
    @NonNull
    public final android.widget.ImageView img3;
    @NonNull
    public final android.widget.ImageView img4;
    @NonNull
    public final android.widget.ImageView img5;
    @NonNull
    public final android.widget.ImageView img6;
    @NonNull
    public final android.widget.LinearLayout imgBackBtn;
    @NonNull
    public final android.widget.Switch switchOutOfStock;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUpdateBtn;

    public ActivityEditProductBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 21 is one more than the highest index in sViewsWithIds. For example, etBrand's
        // id maps to 11, so that view lands in bindings[11] and is read into its field below.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.activityOtp = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the layout's root view, whose tag held the layout marker that bind checked;
        // that tag is cleared here.
        this.activityOtp.setTag(null);
        // Each cast assumes the view type declared in the layout; if the layout changes a view's
        // type, this throws ClassCastException.
        this.etBrand = (android.widget.EditText) bindings[11];
        this.etCat1 = (android.widget.TextView) bindings[13];
        this.etCat2 = (android.widget.TextView) bindings[14];
        this.etDescription = (android.widget.EditText) bindings[18];
        this.etModel = (android.widget.EditText) bindings[12];
        this.etPrice = (android.widget.EditText) bindings[16];
        this.etProductName = (android.widget.EditText) bindings[10];
        this.etQuality = (android.widget.EditText) bindings[15];
        this.etWarranty = (android.widget.EditText) bindings[17];
        this.img1 = (android.widget.ImageView) bindings[4];
        this.img2 = (android.widget.ImageView) bindings[5];
        this.img3 = (android.widget.ImageView) bindings[6];
        this.img4 = (android.widget.ImageView) bindings[7];
        this.img5 = (android.widget.ImageView) bindings[8];
        this.img6 = (android.widget.ImageView) bindings[9];
        this.imgBackBtn = (android.widget.LinearLayout) bindings[2];
        this.switchOutOfStock = (android.widget.Switch) bindings[19];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvUpdateBtn = (android.widget.TextView) bindings[20];
        // Associates this binding with the root view so that the data binding library can find it
        // from the view later.
        setRootTag(root);
        // Sets the one dirty flag and schedules a rebind, which ends in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor; requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every variable id is refused with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change ever asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step so that a concurrent invalidateAll is
            // not lost. There are no expressions, so nothing further is applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityEditProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. DataBindingUtil inflates against root and attaches
        // the view only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEditProductBinding>inflate(inflater, com.brironix.app.R.layout.activity_edit_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditProductBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached and gets no layout params from a
        // parent; it then goes through the tag check in bind.
        return bind(inflater.inflate(com.brironix.app.R.layout.activity_edit_product, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditProductBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProductBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, for example a root inflated from
        // a different layout; the exception message includes the tag that was found.
        if (!"layout/activity_edit_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditProductBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): {@link View#getRoot() null}
        flag mapping end*/
}
