/*
 * A dialog explaining the requested permissions. initData shows the storage rows when any entry
 * contains READ_EXTERNAL_STORAGE and the phone rows when any entry contains READ_PHONE_STATE. The
 * confirm button notifies the listener.
 */
package com.zenlerel.novel.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlerel.novel.R;
import com.zenlerel.novel.base.BaseDialog;

import java.util.List;

public class DialogShowPermissions extends BaseDialog {
    @BindView(R.id.tv_permission_storge)
    TextView tvPermissionStorge;
    @BindView(R.id.tv_permission_storge_hint)
    TextView tvPermissionStorgeHint;
    @BindView(R.id.tv_permission_phone)
    TextView tvPermissionPhone;
    @BindView(R.id.tv_permission_phone_hint)
    TextView tvPermissionPhoneHint;
    /**
     * Must be non-null. An empty list reveals no rows.
     */
    private List<String> permissions;
    private OnPermissionSureListener callback;

    public interface OnPermissionSureListener {
        void doSure();
    }

    public DialogShowPermissions(Context context, List<String> permissions, OnPermissionSureListener callback) {
        super(context);
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    protected void initData() {
        // contains is a substring test, so an entry holding either permission name anywhere
        // matches. Rows that match nothing keep the visibility set in the layout.
        for (int i = 0; i < permissions.size(); i++) {
            if (permissions.get(i).contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                tvPermissionStorge.setVisibility(View.VISIBLE);
                tvPermissionStorgeHint.setVisibility(View.VISIBLE);
            }
            if (permissions.get(i).contains(Manifest.permission.READ_PHONE_STATE)) {
                tvPermissionPhone.setVisibility(View.VISIBLE);
                tvPermissionPhoneHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permissions_tips;
    }

    @OnClick(R.id.tv_dialog_sure)
    public void onClick() {
        if (callback != null) {
            callback.doSure();
        }
    }
}
