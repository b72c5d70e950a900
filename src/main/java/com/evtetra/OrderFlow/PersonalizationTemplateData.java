/*
 * Template name paired with its page-view tag, both starting empty.
 */
package com.evtetra.OrderFlow;

public class PersonalizationTemplateData {

	public String	TemplateName = "";
	public String	CoremetricsPageViewTag = "";
}
