package models;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order review's totals: its lines (label to amount) and the total.
 */
public class SummaryModel {
    public String summaryHeaderText;
    public boolean headerVisible = true;
    public boolean subHeaderVisible;
    public boolean beforeTaxVisible;
    public final Map<String, String> items = new LinkedHashMap<>();
    public String total;
    public double savings;
    public boolean downTimeInfo;
    public int topOffset;

    public boolean hasDownTimeInfo() {
        return downTimeInfo;
    }
}
