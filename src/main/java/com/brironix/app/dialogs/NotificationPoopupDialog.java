/*
 * A LinearLayout that fills its parent with an inflated popup layout, lets a caller put its own
 * view inside, and reports taps on OK. setOnOK must be called before OK is tapped, because the
 * button's listener calls the stored clickOk and passes it the stored dialog.
 */
package com.brironix.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironix.app.R;

public class NotificationPoopupDialog extends LinearLayout {
    private LinearLayout mDialogContainer;
    private OnOKListener clickOk;
    private Dialog dialog;

    /**
     * The dialog is only stored and handed back on OK; this view never shows or dismisses it.
     */
    public void setOnOK(Dialog dialog, OnOKListener clickOk) {
        this.clickOk = clickOk;
        this.dialog = dialog;

    }

    public interface OnOKListener {
        void onClick(Dialog dialog);
    }
    public NotificationPoopupDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private Context mContext;

    private void init() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        View view = LayoutInflater.from(mContext).inflate(R.layout.notification_popup_dialog, null);
        TextView txtOk = view.findViewById(R.id.btn_ok);
        mDialogContainer = view.findViewById(R.id.dialog_container);
        txtOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOk.onClick(dialog);
            }
        });
        this.addView(view);
    }

    /**
     * The view is appended to dialog_container, after anything the layout already holds there.
     */
    public void setView(View uiView) {
        mDialogContainer.addView(uiView);
    }
}
