/*
 * Exposes the sign-up form's views through typed public fields. These are the name, email, mobile,
 * state, city, location and two password inputs, the terms checkbox and two text buttons. A static
 * bind or inflate call checks the root's layout tag, then the constructor maps 11 ids plus the
 * root and casts each slot. With no variables declared, the dirty-flag cycle only clears a pending
 * flag.
 */
package com.brironix.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class ActivitySignUpBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Assigns slots 1 to 11 in this order, from etName through tvLoginHere; slot 0 is the root.
    sViewsWithIds.put(R.id.etName, 1);
    sViewsWithIds.put(R.id.etEmail, 2);
    sViewsWithIds.put(R.id.etMobile, 3);
    sViewsWithIds.put(R.id.etState, 4);
    sViewsWithIds.put(R.id.etCity, 5);
    sViewsWithIds.put(R.id.etLocation, 6);
    sViewsWithIds.put(R.id.etPassword, 7);
    sViewsWithIds.put(R.id.etConfirmPassword, 8);
    sViewsWithIds.put(R.id.CheckBoxAcceptTerms, 9);
    sViewsWithIds.put(R.id.tvSignUpBtn, 10);
    sViewsWithIds.put(R.id.tvLoginHere, 11);
  }
  public final CheckBox CheckBoxAcceptTerms;
  public final LinearLayout activitySignUp;
  public final EditText etCity;
  public final EditText etConfirmPassword;
  public final EditText etEmail;
  public final EditText etLocation;
  public final EditText etMobile;
  public final EditText etName;
  public final EditText etPassword;
  public final TextView etState;
  public final TextView tvLoginHere;
  public final TextView tvSignUpBtn;

  public ActivitySignUpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 12 slots: the root at index 0 plus the 11 ids, so index 11 (tvLoginHere) is the highest
    // read.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.CheckBoxAcceptTerms = (CheckBox) bindings[9];
    this.activitySignUp = (LinearLayout) bindings[0];
    // The root's layout tag has served its check in bind and is cleared here. setRootTag below
    // tags the root with this binding instead.
    this.activitySignUp.setTag(null);
    this.etCity = (EditText) bindings[5];
    this.etConfirmPassword = (EditText) bindings[8];
    this.etEmail = (EditText) bindings[2];
    this.etLocation = (EditText) bindings[6];
    this.etMobile = (EditText) bindings[3];
    this.etName = (EditText) bindings[1];
    this.etPassword = (EditText) bindings[7];
    this.etState = (TextView) bindings[4];
    this.tvLoginHere = (TextView) bindings[11];
    this.tvSignUpBtn = (TextView) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single used bit. The requestRebind call that follows schedules executeBindings,
        // which resets it to zero.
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
        // The lock makes the read and reset of mDirtyFlags one step with respect to invalidateAll
        // and hasPendingBindings. The saved value updates no views.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    // Passes the caller's parent and attachToRoot straight to DataBindingUtil along with the
    // sign-up layout id.
    return DataBindingUtil.<ActivitySignUpBinding>inflate(inflater, R.layout.activity_sign_up, root, attachToRoot,
        bindingComponent);
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the returned root is detached; bind still
    // checks its tag.
    return bind(inflater.inflate(R.layout.activity_sign_up, null, false), bindingComponent);
  }

  public static ActivitySignUpBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySignUpBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's tag, including an untagged view. This stops
    // the constructor from casting slots of an unrelated layout.
    if (!"layout/activity_sign_up_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySignUpBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
