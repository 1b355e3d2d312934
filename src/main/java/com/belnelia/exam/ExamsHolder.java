package com.belnelia.exam;

/**
 * One exam of a body part. The fixed chart rows have only a name; XMLPullParserHandlerExams fills
 * the id, the two image names in assets/ContentImages and the HTML text.
 */
public class ExamsHolder {

	private final String name;
	String id, image1, image2, cdata;

	public ExamsHolder(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getImage1() {
		return image1;
	}

	public String getImage2() {
		return image2;
	}

	public String getCdata() {
		return cdata;
	}
}
