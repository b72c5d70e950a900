package product;

import java.util.Date;

/**
 * The earliest and latest date an item is expected to arrive.
 */
public class DeliveryDateRange {

    private final Date from;
    private final Date to;

    public DeliveryDateRange(Date from, Date to) {
        this.from = from;
        this.to = to;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }
}
