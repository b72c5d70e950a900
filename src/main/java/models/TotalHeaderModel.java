/*
 * Holds header item strings in order; the list starts empty and can be replaced.
 */
package models;

import java.util.ArrayList;
import java.util.List;

public class TotalHeaderModel {
    public List<String> items = new ArrayList<>();
}
