package com.evtetra.OrderFlow;

/**
 * This class defines the data storage class for forgot password
 */
public class ForgotPasswordResponseData {
	public String responseCode;
	public String responseCodeText;
	
	/* question-answer body */
	public String emailAddress;
	public String questionId;
	public String sequenceId;
	public String questionText;
	public String answerTypeCode;
	public String requestType;

	/**
	 * Every field starts as an empty string, so parts missing from a reply read as "" rather than
	 * null.
	 */
	public ForgotPasswordResponseData() {
		this.responseCode = "";
		this.responseCodeText = "";
		
		/* question-answer body */
		this.emailAddress = "";
		this.questionId = "";
		this.sequenceId = "";
		this.questionText = "";
		this.answerTypeCode = "";
		this.requestType="";
	}
}
