/*
 * Holds the parsed setup reply: limits and required flags kept as the service's raw strings, empty
 * until filled, plus security questions keyed by id.
 */
package com.evtetra.OrderFlow.CustAuth;

import java.util.ArrayList;
import java.util.SortedMap;

public class CustAuthSetupResponse {
	// instance variables
	public String maxNumberOfSecretQuestions = "";
	public String minNumberOfSecretQuestions = "";
	public String passwordRequired = "";
	public String pinRequired = "";
	public String qaRequired = "";
	
	public SortedMap<Integer, SecurityQuestion> idToQuestionMap;
	
	/**
	 * Walks the keys in ascending order, so the -1 placeholder comes first when present; returns
	 * an empty list when no map was built.
	 */
	public ArrayList<SecurityQuestion> getSecurityQuestions() {
		// get the list of SecurityQuestions from the Map
		ArrayList<SecurityQuestion> result = new ArrayList<SecurityQuestion>();
		
		if (idToQuestionMap != null) {
			for (Integer key : idToQuestionMap.keySet()) {
				result.add(idToQuestionMap.get(key));
			}
		}
		
		return result;
	}
}
