/*
 * Opens PersonnelInfoActivity for one personnel row, passing the ProductInfo captured at bind time
 * under "driverlist" and the integer 0 under "pageindex".
 */
package com.galvenix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvenix.api.ProductInfo;
import com.galvenix.driverhire.PersonnelInfoActivity;

class PersonnelInfoClickListener implements View.OnClickListener {
    final PersonnelAdapter owner;
    private final ProductInfo driver;

    PersonnelInfoClickListener(PersonnelAdapter personnelAdapter, ProductInfo productInfo) {
        this.owner = personnelAdapter;
        this.driver = productInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("driverlist", this.driver);
        // The int 0 is autoboxed to an Integer, which is Serializable, so putSerializable accepts
        // it.
        bundle.putSerializable("pageindex", 0);
        intent.putExtras(bundle);
        intent.setClass(this.owner.activity, PersonnelInfoActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
