package so0;

/**
 * Posted on the event bus when the app captures a marketing campaign id.
 */
public class CampaignIdentifierEvent {

    private final String campaignId;

    public CampaignIdentifierEvent(String campaignId) {
        this.campaignId = campaignId;
    }

    public String campaignId() {
        return campaignId;
    }
}
