/*
 * Five values are fixed at construction. A Builder seeded from an existing request lets callers
 * change any of them except the slot, and build() makes a new request, so the source request stays
 * as it was.
 */
package ads;

/**
 * An ad request for one content slot. Values never change: a modifier copies the request with
 * toBuilder and builds a new one.
 */
public class AdRequest {
    private final String slot;
    private final int slotId;
    private final int contentType;
    private final String contentSource;
    private final int trackingId;

    public AdRequest(String slot, int slotId, int contentType, String contentSource, int trackingId) {
        this.slot = slot;
        this.slotId = slotId;
        this.contentType = contentType;
        this.contentSource = contentSource;
        this.trackingId = trackingId;
    }

    public String getSlot() {
        return slot;
    }

    public int getSlotId() {
        return slotId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentSource() {
        return contentSource;
    }

    public int getTrackingId() {
        return trackingId;
    }

    public static Builder toBuilder(AdRequest adRequest) {
        return new Builder(adRequest);
    }

    public static class Builder {
        /**
         * Final and with no setter, so a request built from a Builder always keeps the slot of the
         * request it came from.
         */
        private final String slot;
        private int slotId;
        private int contentType;
        private String contentSource;
        private int trackingId;

        /**
         * Package-private, so code outside this package gets a Builder only through toBuilder.
         */
        Builder(AdRequest adRequest) {
            this.slot = adRequest.slot;
            this.slotId = adRequest.slotId;
            this.contentType = adRequest.contentType;
            this.contentSource = adRequest.contentSource;
            this.trackingId = adRequest.trackingId;
        }

        public Builder setSlotId(int slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setContentSource(String contentSource) {
            this.contentSource = contentSource;
            return this;
        }

        public Builder setTrackingId(int trackingId) {
            this.trackingId = trackingId;
            return this;
        }

        /**
         * Each call makes a fresh request from the current values. For example,
         * toBuilder(r).setSlotId(5).build() gives r's values with slotId 5, and calling build()
         * again gives another equal but separate request.
         */
        public AdRequest build() {
            return new AdRequest(slot, slotId, contentType, contentSource, trackingId);
        }
    }
}
