/*
 * Plain holder for one navigation entry: every field is a public string that starts empty, and
 * getIntentForUri reads Action to pick a screen and other fields as extras.
 */
package com.evtetra.PDIncludes;

public class PDINavItem {
	
    public String Action = "";
    public String ControlType = "";
    public String DisplayDescription = "";
    public String DisplayText = "";
    public String EndDateTime = "";
    public String HideWhenEmpty = "";
    public String ID = "";
    public String ItemControl = "";
    public String StartDateTime = "";
    public String TargetKeyName = "";
    public String TargetKeyValue = "";
    public String TargetType = "";
    public String TargetURL = "";
    
    public String ItemControlJSON = ""; // For pdiview Action
	
}
