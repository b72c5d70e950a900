package com.evtetra.ProductDetail;

import java.io.Serializable;

/**
 * One video of a product as the product service lists it: its caption, its type (the key it is
 * listed under, such as llShowClip) and its content (the media id).
 */
public class ProductVideoData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String caption;
	public String type;
	public String content;

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
