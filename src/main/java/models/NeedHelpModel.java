/*
 * A mutable holder for one string item, which stays null until it is set.
 */
package models;

public class NeedHelpModel {
    public String item;
}
