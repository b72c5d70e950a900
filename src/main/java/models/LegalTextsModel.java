/*
 * Two mutable flags that say whether the legal texts show and whether they fill the full width.
 */
package models;

public class LegalTextsModel {
    public boolean fullWidth;
    public boolean visible;
}
