package com.evtetra.common.model.dto.paymentmethod;

/**
 * The request that opens a payment tokenization session: the platform asking, the page the
 * provider returns to and the source of the request.
 */
public class CreateTokenizationSessionRequestDto {
    public String platform;
    public String landingPageUrl;
    public String source;

    public CreateTokenizationSessionRequestDto() {
    }

    public CreateTokenizationSessionRequestDto(String platform, String landingPageUrl, String source) {
        this.platform = platform;
        this.landingPageUrl = landingPageUrl;
        this.source = source;
    }
}
