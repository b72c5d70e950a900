/*
 * Rebuilds ServiceContract objects from three parallel string-list extras in the launching intent
 * and shows them through ServiceContractListAdapter, along with the parent product's number and
 * short description. When there is no intent, the activity finishes without showing anything.
 */
package com.evtetra.ServiceContracts;

import android.content.Intent;
import android.os.Bundle;

import com.evtetra.R;
import com.evtetra.support.QVCListActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceContractSelection extends QVCListActivity {

    private List<ServiceContract> mContracts = null;
    private ServiceContractListAdapter mAdapter = null;
    private String mProductNbr = null;
    private String mProductShortDesc = null;
    
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.service_contracts);
        getSupportActionBar().setTitle(R.string.squaretrade_choose_a_contract);
        
        Intent intent = getIntent();
        if (intent != null) {
            mContracts = new ArrayList<ServiceContract>();
            mProductNbr = intent.getStringExtra("PRODUCT_NBR");
            mProductShortDesc = intent.getStringExtra("PRODUCTSHORTDESC");
                // The lists are parallel: index i of each describes the same contract. The numbers
                // list sets the count, so the numbers extra must be present and the titles and
                // prices lists must be at least as long.
                ArrayList<String> contractNumbers = intent.getStringArrayListExtra("SERVICECONTRACTNUMBERS");
                ArrayList<String> contractTitles = intent.getStringArrayListExtra("SERVICECONTRACTTITLES");
                ArrayList<String> contractPrices = intent.getStringArrayListExtra("SERVICECONTRACTPRICES");
                for (int i = 0; i < contractNumbers.size(); i++) {
                    ServiceContract c = new ServiceContract();
                    c.ProductNbr = contractNumbers.get(i);
                    c.ShortDesc = contractTitles.get(i);
                    c.RetailPrice = contractPrices.get(i);
                    mContracts.add(c);
                }
                // The resource id 0 is passed because the adapter's getView inflates its own row
                // layout.
                mAdapter = new ServiceContractListAdapter(this, 0, mContracts, mProductNbr, mProductShortDesc);
                setListAdapter(mAdapter);
        }
        else {
            finish();
        }
    } //End onCreate()
}
