/*
 * Holds one navigation entry as a mutable bean whose fields are set and read only through the
 * paired accessors below, with no validation or conversion anywhere. Every value except two is
 * kept as a String exactly as given, so ordering, sizes, times and flags must be parsed by whoever
 * reads them. Entries can nest: itemControl holds child entries of the same type, forming a tree
 * whose depth is limited only by the data, and product attaches a list of Product objects. A
 * freshly constructed instance has every field null, lists included.
 */
package com.evtetra.jsonTypes.ContentPanelTypes;

import com.evtetra.jsonTypes.Product;

import java.util.List;

public class NavItem{
   private String action ;
   private String controlType ;
   private String displayDescription ;
   private String displayImageURL ;
   /**
    * Kept as text, so sorting entries by this value compares strings unless the caller parses it
    * first; for example "10" sorts before "9" as a string.
    */
   private String displayOrder ;
   private String displayText ;
   private String DOW ;
   private String DOWEndTime ;
   private String DOWStartTime ;
   private String duration ;
   private String endDateTime ;
   /**
    * Size fields such as height and width, like pageSize and duration, carry no unit or range
    * check here and stay null until set.
    */
   private String height;
   private String hideItemControls ;
   private String hideWhenEmpty ;
   private String ID ;
   private String inclusiveDetails ;
   /**
    * Child entries of the same type; a consumer walking this tree recursively must handle null and
    * empty lists at every level.
    */
   private List<NavItem> itemControl ;
   private String pageSize ;
   private String position ;
   /**
    * Products shown by this entry; null until setProduct is called.
    */
   private List<Product> product ;
   private String startDateTime ;
   private String supplementalImageURL ;
   private String targetKeyName ;
   private String targetKeyValue ;
   private String targetType ;
   private String targetURL ;
   private String timer ;
   private String treatedArt ;
   private String tsvImageOverride ;
   private String width ;

   public String getAction(){	return action;}
   public String getControlType(){	return controlType;}
   public String getDisplayDescription(){	return displayDescription;}
   public String getDisplayImageURL(){	return displayImageURL;}
   public String getDisplayOrder(){	return displayOrder;}
   public String getDisplayText(){	return displayText;}
   public String getDOW(){	return DOW;}
   public String getDOWEndTime(){	return DOWEndTime;}
   public String getDOWStartTime(){	return DOWStartTime;}
   public String getDuration(){	return duration;}
   public String getEndDateTime(){	return endDateTime;}
   public String getHeight(){	return height;}
   public String getHideItemControls(){	return hideItemControls;}
   public String getHideWhenEmpty(){	return hideWhenEmpty;}
   public String getID(){	return ID;}
   public String getInclusiveDetails(){	return inclusiveDetails;}
   /**
    * Returns the stored list itself, so changes a caller makes to it are seen by this entry and by
    * every other holder of the same list.
    */
   public List<NavItem> getItemControl(){	return itemControl;}
   public String getPageSize(){	return pageSize;}
   public String getPosition(){	return position;}
   public List<Product> getProduct(){	return product;}
   public String getStartDateTime(){	return startDateTime;}
   public String getSupplementalImageURL(){	return supplementalImageURL;}
   public String getTargetKeyName(){	return targetKeyName;}
   public String getTargetKeyValue(){	return targetKeyValue;}
   public String getTargetType(){	return targetType;}
   public String getTargetURL(){	return targetURL;}
   public String getTimer(){	return timer;}
   public String getTreatedArt(){	return treatedArt;}
   public String getTSVImageOverride(){	return tsvImageOverride;}
   public String getWidth(){	return width;}
   public void setAction(String action){	this.action = action;}
   public void setControlType(String controlType){	this.controlType = controlType;}
   public void setDisplayDescription(String displayDescription){	this.displayDescription = displayDescription;}
   public void setDisplayImageURL(String displayImageURL){	this.displayImageURL = displayImageURL;}
   public void setDisplayOrder(String displayOrder){	this.displayOrder = displayOrder;}
   public void setDisplayText(String displayText){	this.displayText = displayText;}
   /**
    * The parameter differs from the field only in letter case, which is why the assignment needs
    * no this qualifier; the same holds for setDOWEndTime, setDOWStartTime and setID.
    */
   public void setDOW(String dOW){	DOW = dOW;}
   public void setDOWEndTime(String dOWEndTime){	DOWEndTime = dOWEndTime;}
   public void setDOWStartTime(String dOWStartTime){	DOWStartTime = dOWStartTime;}
   public void setDuration(String duration){	this.duration = duration;}
   public void setEndDateTime(String endDateTime){	this.endDateTime = endDateTime;}
   public void setHeight(String height){	this.height = height;}
   public void setHideItemControls(String hideItemControls){	this.hideItemControls = hideItemControls;}
   public void setHideWhenEmpty(String hideWhenEmpty){	this.hideWhenEmpty = hideWhenEmpty;}
   public void setID(String iD){	ID = iD;}
   public void setInclusiveDetails(String inclusiveDetails){	this.inclusiveDetails = inclusiveDetails;}
   public void setItemControl(List<NavItem> itemControl){	this.itemControl = itemControl;}
   public void setPageSize(String pageSize){	this.pageSize = pageSize;}
   public void setPosition(String position){	this.position = position;}
   public void setProduct(List<Product> product){	this.product = product;}
   public void setStartDateTime(String startDateTime){	this.startDateTime = startDateTime;}
   public void setSupplementalImageURL(String supplementalImageURL){	this.supplementalImageURL = supplementalImageURL;}
   public void setTargetKeyName(String targetKeyName){	this.targetKeyName = targetKeyName;}
   public void setTargetKeyValue(String targetKeyValue){	this.targetKeyValue = targetKeyValue;}
   public void setTargetType(String targetType){	this.targetType = targetType;}
   public void setTargetURL(String targetURL){	this.targetURL = targetURL;}
   public void setTimer(String timer){	this.timer = timer;}
   public void setTreatedArt(String treatedArt){	this.treatedArt = treatedArt;}
   /**
    * The accessors spell the name TSVImageOverride while the field is tsvImageOverride, so
    * renaming one side does not rename the other.
    */
   public void setTSVImageOverride(String tSVImageOverride){	tsvImageOverride = tSVImageOverride;}
   public void setWidth(String width){	this.width = width;}
}
