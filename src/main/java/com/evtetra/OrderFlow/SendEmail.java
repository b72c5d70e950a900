/*
 * Prepares a product email from intent extras: product number, descriptions, bullets and more-info
 * HTML. onCreate builds an HTML body whose bullet source and link form depend on the current
 * market and the Android version, and shows it styled in an editable field. The Send button passes
 * the recipient, subject and styled text to the system chooser. styledText is shared by the two
 * steps, and sendEmail sends it as built rather than the field's current text.
 */
package com.evtetra.OrderFlow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.HashMap;

public class SendEmail extends QVCActivity {

	private Button btnSend;

	private String strProductNbr = null;
	private String strProductShortDesc = null;
	private String strProductDesc = null;
	private String strProductBulletedText = null;
	private String strMoreInfoHTML = null;

	private CharSequence styledText = null;
	private String sItemLink = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try 
		{
			hideProgress();

			HashMap<String,String> hmParams = new HashMap<String,String>();
			hmParams.put("pi","SendEmail");
			// Reports a page identifier of "SendEmail" through the metrics helper before the
			// screen is built.
			CoreMetrics.talkToCoreMetrics(3,hmParams);

			Intent productIntent = getIntent();
			Bundle extras = productIntent.getExtras();
			if(extras != null) 
			{
				if (extras.containsKey("PRODUCT_NBR")) strProductNbr = extras.getString("PRODUCT_NBR");
				if (extras.containsKey("PRODUCTSHORTDESC")) strProductShortDesc = extras.getString("PRODUCTSHORTDESC");
				if (extras.containsKey("ProductDesc")) strProductDesc = extras.getString("ProductDesc");
				if (extras.containsKey("ProductBulletedText")) strProductBulletedText = extras.getString("ProductBulletedText");
				if (extras.containsKey("MoreInfoHTML")) strMoreInfoHTML = extras.getString("MoreInfoHTML");
			}

			//**************************************
			//Set the layout
			//**************************************
			setContentView(R.layout.ordersendemail);

			//**************************************
			//Get views from the layout
			//**************************************

			EditText etBody = (EditText)findViewById(R.id.etBody);

			StringBuffer sbBullets = new StringBuffer("");
			// Markets other than UK and US get no bullet text.
			if(GlobalCommon.isCurrentMarket("UK"))
			{
				if(strMoreInfoHTML != null && strMoreInfoHTML.length() > 12)
				{
					String trimmed = strMoreInfoHTML;
					// Keeps the text between the first 9 and last 3 characters; the length check
					// above 12 leaves at least one character, so 13 characters give 1.
					trimmed = trimmed.substring(9,trimmed.length()-3);
					sbBullets.append(trimmed);
				}
			}
			else if(GlobalCommon.isCurrentMarket("US"))
			{
				if(strProductBulletedText != null && strProductBulletedText.length() > 0) 
				{
					// Index 0 holds whatever comes before the first <li> and is skipped;
					// "<ul><li>A<li>B" yields bullets A and B, each after the bulleted label and
					// followed by two breaks.
					String[] saryBullets = strProductBulletedText.split("<li>");
					for(int i=1; i<saryBullets.length; i++) 
					{
						sbBullets.append(getString(R.string.bulleted) + " " + saryBullets[i]);
						sbBullets.append("<br/><br/>");
					}
				}
			}
			String sBody;

			// The placeholder chosen below is swapped for the product number; for example, UK
			// "item/{product}" with "A1" gives "item/A1".
			String purl = GlobalCommon.getAppSetting("url-productemail-format");
			String target = null;

			if (GlobalCommon.isCurrentMarket("UK"))
				target = "{product}";
			else if(GlobalCommon.isCurrentMarket("US")) 
				target = "%@";

			// Below API 14 the link text is the product number. Otherwise the full URL is the link
			// text and follows the product-detail label, using its own body format string.
			if(Build.VERSION.SDK_INT < 14) //Use id instead of link
			{
				sItemLink = "<a href=\"" + purl.replace(target, strProductNbr) + "\">" + strProductNbr + "</a>";
				sBody = String.format(getString(R.string.etBodyHyper), getString(R.string.etBody1), "<br/><br/>", String.format("<b>" + getString(R.string.etBody2) + "</b>", sItemLink), "<br/><br/>", String.format("<b>" + getString(R.string.etBody3) + "</b>", "<b>" + strProductShortDesc + "</b>"), "<br/>", strProductDesc, "<br/><br/>", sbBullets.toString(), "<br/>", getString(R.string.etBody4));
			}
			else 
			{
				sItemLink = "<a href=\"" + purl.replace(target, strProductNbr) + "\">" + purl.replace(target, strProductNbr) + "</a>";
				sBody = String.format(getString(R.string.etBodyLink), getString(R.string.etBody1), "<br/><br/>", String.format("<b>" + getString(R.string.etBody2) + "</b>", strProductNbr), "<br>", String.format("<b>" + getString(R.string.etBody3) + "</b>", "<b>" + strProductShortDesc +"</b>"), "<br/>", getString(R.string.prod_detail_link) + "<br>", sItemLink, "<br/>", strProductDesc, "<br/><br/>", sbBullets.toString(), "<br/>", getString(R.string.etBody4));
			}

			// Html.fromHtml turns the tags into styled spans, so <br/> becomes a line break and
			// <b> becomes bold text in the field.
			styledText = Html.fromHtml(sBody);
			etBody.setText(styledText);

			btnSend = (Button)findViewById(R.id.btnEmailSend);
			btnSend.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					try 
					{
						if(v.getId() == R.id.btnEmailSend) 
						{
							sendEmail();
						}
					} catch (Exception e) {
						Log.e(getLocalClassName(), "== btnSend.setOnClickListener ==  " + e.toString());
					}
				} 
			});
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

	protected void sendEmail() 
	{
		try 
		{
			EditText etTo=(EditText)findViewById(R.id.etTo);
			// The To field becomes one array entry because EXTRA_EMAIL takes a String array, so
			// several typed addresses stay one string.
			String[] mailto = {etTo.getText().toString()};
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto); 
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,((EditText)findViewById(R.id.etSubject)).getText().toString());
			sendIntent.putExtra(Intent.EXTRA_TEXT, styledText);
			// The message/rfc822 type limits the chooser to apps that handle email.
			sendIntent.setType("message/rfc822"); 
			startActivity(Intent.createChooser(sendIntent, "Email Item"));
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}
}
