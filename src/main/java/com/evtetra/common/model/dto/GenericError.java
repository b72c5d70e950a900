package com.evtetra.common.model.dto;

import com.evtetra.common.model.dto.cart.promotions.ContentDTO;

/**
 * The error body the web services send with a failed call: an error code and a message.
 */
public class GenericError {
    private String code;
    private String message;
    private ContentDTO content;

    public GenericError() {
    }

    public GenericError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ContentDTO getContent() {
        return content;
    }
}
