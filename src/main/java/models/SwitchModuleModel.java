/*
 * Mutable settings for a switch row: text from a resource id or a string, checked state, padding,
 * minimum height and offset; the switch is enabled by default.
 */
package models;

public class SwitchModuleModel {
    public String switchId;
    public int textResId;
    public String text;
    public boolean htmlText;
    public boolean checked;
    public boolean switchEnabled = true;
    public int descriptionGravity;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int minHeight;
    public int topOffset;
}
