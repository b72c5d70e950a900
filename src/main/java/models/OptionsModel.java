/*
 * One mutable flag that hides editing when set; it is false by default.
 */
package models;

public class OptionsModel {
    public boolean editHidden;
}
