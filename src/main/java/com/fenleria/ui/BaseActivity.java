/*
 * Activity base whose setContentView also binds ButterKnife-annotated views, so subclasses can use
 * them right after setting a layout.
 */
package com.fenleria.ui;

import butterknife.ButterKnife;

import com.thebrownarrow.permissionhelper.ActivityManagePermission;

public class BaseActivity extends ActivityManagePermission {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
