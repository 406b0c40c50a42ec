package com.dorrara.dorrara.utils.billing;

/**
 * Result of an in-app billing operation: a response code and a message.
 */
public class IabResult {
	int responseCode;
	String message;

	/**
	 * A blank message is replaced by the response description. Otherwise the description is
	 * appended, as in "Error (response: description)".
	 */
	public IabResult(int response, String message) {
		this.responseCode = response;
		if (message == null || message.trim().length() == 0) {
			this.message = IabResponses.describeResponse(response);
		} else {
			this.message = message + " (response: " + IabResponses.describeResponse(response) + ")";
		}
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "IabResult: " + getMessage();
	}
}
