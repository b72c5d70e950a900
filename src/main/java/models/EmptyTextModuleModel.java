/*
 * Has no fields, so only its type tells it apart from other models.
 */
package models;

public class EmptyTextModuleModel {
}
