/*
 * Displays a shipping address. After inflation it looks up its four text views, and each setter
 * writes one of them. Only the second street line also controls its own visibility.
 */
package com.evtetra.views.shippingaddress.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * A shipping address: the name, the two street lines and the city line.
 */
public class ShippingAddressLayout extends LinearLayout {
    private TextView userNameView;
    private TextView address1View;
    private TextView address2View;
    private TextView cityAddressView;

    public ShippingAddressLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here because child views are attached only after inflation; a setter
        // called earlier would hit a null field.
        userNameView = findViewById(ViewIds.shipping_address_user_name);
        address1View = findViewById(ViewIds.shipping_address_line1);
        address2View = findViewById(ViewIds.shipping_address_line2);
        cityAddressView = findViewById(ViewIds.shipping_address_city);
    }

    public void setUserName(String userName) {
        userNameView.setText(userName);
    }

    public void setAddress1Field(String address1) {
        address1View.setText(address1);
    }

    /**
     * An empty second line is hidden.
     */
    public void setAddress2Field(String address2) {
        address2View.setText(address2);
        // Null or empty hides the line, so a one-line address leaves no blank gap; for example, ""
        // gives GONE and "Apt 4" gives VISIBLE.
        address2View.setVisibility(address2 == null || address2.isEmpty() ? GONE : VISIBLE);
    }

    public void setCityAddress(String cityAddress) {
        cityAddressView.setText(cityAddress);
    }
}
