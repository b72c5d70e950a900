/*
 * Turns a PlacedOrderList JSON reply into a PlacedOrderListData. The Header's Authtoken goes to
 * CustomerManager and the Body's response codes are copied. Each entry under orders.order becomes
 * a PlacedOrderData through parseOrder, whose line entries go through parseLineData. Both order
 * and line may arrive as one object or as an array, and each shape is handled. Errors are caught
 * per level, and an error at list level makes the whole result null.
 */
package com.evtetra.OrderFlow;

import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacedOrderListJSON
{

	/**
	 * Missing PlacedOrderList, Header or Body keys are not errors; they just leave the matching
	 * fields at their defaults.
	 */
	public static PlacedOrderListData parsePlacedOrderData(JSONObject jObject)
	{
		JSONObject jobjPOL = null;
		JSONObject jobjHeader = null;
		JSONObject jobjBody = null;
		PlacedOrderListData pold = new PlacedOrderListData();

		try
		{
			String element = "PlacedOrderList";
			if (jObject.has(element))
			{
				jobjPOL = jObject.getJSONObject(element);

				element = "Header";
				if (jobjPOL != null)
				{
					if (jobjPOL.has(element))
					{
						jobjHeader = jobjPOL.getJSONObject(element);
						element = "Authtoken";
						if ((jobjHeader != null))
						{
							if (jobjHeader.has(element)) 
								CustomerManager.setUserAuthToken(jobjHeader.getString(element));
						}
					}

					element = "Body";
					if (jobjPOL.has(element))
					{
						jobjBody = jobjPOL.getJSONObject(element);
						if (jobjBody != null)
						{
							element = "ResponseCode";
							if (jobjBody.has(element)) pold.ResponseCode = jobjBody.getString(element);

							element = "ResponseCodeText";
							if (jobjBody.has(element)) pold.ResponseCodeText = jobjBody.getString(element);

							element = "ResponseCodeDescription";
							if (jobjBody.has(element)) pold.ResponseCodeDescription = jobjBody.getString(element);

							element = "orders";
							if (jobjBody.has(element))
							{
								JSONObject jobjOrders = jobjBody.getJSONObject(element);
								element = "order";
								if (jobjOrders.has(element))
								{
									JSONArray jaryOrder = jobjOrders.optJSONArray(element);
									// optJSONArray gives null when order is a single object, so
									// that object is wrapped in a one-element array and one loop
									// serves both shapes; for example, {"order": {...}} yields
									// length 1.
									if (jaryOrder == null) jaryOrder = new JSONArray().put(jobjOrders.getJSONObject(element));
									for (int i=0; i<jaryOrder.length(); i++)
									{
										JSONObject jobjOrder = jaryOrder.getJSONObject(i);
										PlacedOrderData pod = parseOrder(jobjOrder);
										// Orders that failed to parse are left out instead of
										// aborting the list.
										if (pod != null) pold.PlacedOrders.add(pod);
									}
								}
							}
						}
					}
				}
			}

		}
		catch (Exception ex)
		{
			Log.e(PlacedOrderListJSON.class.getSimpleName(), "== parsePlacedOrderData == " + ex.getMessage());
			// Callers get null, not a partly filled list, when anything at list level throws.
			pold = null;
		}

		return pold;
	}

	private static PlacedOrderData parseOrder(JSONObject jobjOrder)
	{
		PlacedOrderData pod = null;
		JSONArray jaryLine = null;

		try
		{
			pod = new PlacedOrderData();

			// These seven dash-prefixed fields are required: getString and getDouble throw when
			// one is missing or not convertible, and the order is then returned as null.
			String element = "-nbr";
			pod.OrderNumber = jobjOrder.getString(element);

			element = "-date";
			pod.OrderDate = jobjOrder.getString(element);

			element = "-total";
			pod.OrderTotal = jobjOrder.getDouble(element);

			element = "-shh";
			pod.ShippingHandling = jobjOrder.getDouble(element);

			element = "-tax";
			pod.Tax = jobjOrder.getDouble(element);

			element = "-shipmethod";
			pod.ShippingMethod = jobjOrder.getString(element);

			element = "-paymethod";
			pod.PaymentMethod = jobjOrder.getString(element);

			// The line key is optional, and an order without it has no line data.
			element = "line";
			if (jobjOrder.has(element))
			{
				try
				{
					// getJSONArray throws when line holds a single object; the exception is
					// swallowed, so jaryLine stays null and the single-line branch runs.
					jaryLine = jobjOrder.getJSONArray(element);
				}
				catch (Exception e)
				{
					//Not an array; handled as a single line below
				}

				if (jaryLine == null)
				{
					//Just a single line
					JSONObject jobjLine = jobjOrder.getJSONObject(element);
					PlacedOrderLineData pold = parseLineData(jobjLine);
					pod.OrderLineData.add(pold);
				}
				else
				{
					for (int i=0; i<jaryLine.length(); i++)
					{
						JSONObject jobjLine = jaryLine.getJSONObject(i);
						PlacedOrderLineData pold = parseLineData(jobjLine);
						pod.OrderLineData.add(pold);
					}					
				}
			}
		}
		catch (Exception ex)
		{
			Log.e(PlacedOrderListJSON.class.getSimpleName(), "== parseOrder == " + ex.getMessage());
			pod = null;
		}

		return pod;
	}

	private static PlacedOrderLineData parseLineData(JSONObject jobjLine)
	{
		PlacedOrderLineData pold = null;

		try
		{
			pold = new PlacedOrderLineData();

			String element = "-nbr";
			// Every line field is optional and keeps its default when absent, but a present value
			// of the wrong kind, such as a non-numeric QTY, throws and the line comes back null.
			if (jobjLine.has(element)) pold.LineNumber = jobjLine.getInt(element);

			element = "ProductId";
			if (jobjLine.has(element)) pold.ProductNumber = jobjLine.getString(element);

			element = "sknd";
			if (jobjLine.has(element)) pold.SKN = jobjLine.getString(element);

			element = "ColorCode";
			if (jobjLine.has(element)) pold.ColorCode = jobjLine.getString(element);

			element = "SizeCode";
			if (jobjLine.has(element)) pold.SizeCode = jobjLine.getString(element);

			element = "ItemPrice";
			if (jobjLine.has(element)) pold.ItemPrice = jobjLine.getDouble(element);

			element = "TotalPrice";
			if (jobjLine.has(element)) pold.TotalPrice = jobjLine.getDouble(element);

			element = "QTY";
			if (jobjLine.has(element)) pold.Quantity = jobjLine.getInt(element);

			element = "Status";
			if (jobjLine.has(element)) pold.StatusCode = jobjLine.getString(element);

			element = "StatusDate";
			if (jobjLine.has(element)) pold.StatusDate = jobjLine.getString(element);

			element = "description";
			if (jobjLine.has(element)) pold.Description = jobjLine.getString(element);
		}
		catch (Exception ex)
		{
			Log.e(PlacedOrderListJSON.class.getSimpleName(), "== parseLineData == " + ex.getMessage());
			pold = null;
		}

		return pold;
	}

}
