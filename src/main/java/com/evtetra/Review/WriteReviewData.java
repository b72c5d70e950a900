/*
 * Groups three package-private response strings, each null until assigned.
 */
package com.evtetra.Review;

public class WriteReviewData {
	String responseCode = null;
	String responseCodeDescription = null;
	String responseCodeText = null;
}
