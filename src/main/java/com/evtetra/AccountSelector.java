/*
 * Lists the names of the device's "com.google" accounts and hands the tapped name back to the
 * calling activity as the "account" extra with RESULT_OK, then closes.
 */
package com.evtetra;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class AccountSelector extends ListActivity
{
	private ArrayAdapter<String> accountAdapter;

	@Override
	public void onCreate (Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.accounts);

		AccountManager _am = AccountManager.get(this);
		Account[] _userAcc = _am.getAccountsByType("com.google");

		ArrayList<String> _items = new ArrayList<String>();

		if (_userAcc.length > 0)
		{
			for (int i = 0; i < _userAcc.length; i ++)
			{
				_items.add(_userAcc[i].name);
			}
		}
		else
		{
			// With no such accounts a single placeholder row is shown, and tapping it returns that
			// placeholder text as if it were an account name.
			_items.add(getString(R.string.no_available_accounts));
		}

		accountAdapter = new ArrayAdapter<String>(this, R.layout.account_row, _items);
		setListAdapter(accountAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		String _accountName = accountAdapter.getItem(position);
		Intent i = new Intent();
		i.putExtra("account", _accountName);
		setResult(RESULT_OK, i);
		finish();
	}
}
