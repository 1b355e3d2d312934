package com.zalvolio.belnelia;

/**
 * One anatomical region of the main list: its name and the id its body parts refer to.
 */
public class AnatomicalHolder {

	private final String name;
	private final String id;

	public AnatomicalHolder(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
