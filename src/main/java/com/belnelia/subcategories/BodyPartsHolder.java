package com.belnelia.subcategories;

import com.zalvolio.belnelia.AnatomicalHolder;

/**
 * One body part of a region: its name and the id its exams refer to, held as a region's are.
 */
public class BodyPartsHolder extends AnatomicalHolder {

	public BodyPartsHolder(String name, String id) {
		super(name, id);
	}
}
