package com.belnelia.subcategories;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads iBodyParts.xml: each &lt;part id="..." region="..." name="..."/&gt; whose region is the
 * given category id, in file order. A malformed file is reported as an IOException.
 */
public class XMLPullParserHandlerSubCat {

	public ArrayList<BodyPartsHolder> parse(InputStream is, String categoryId) throws IOException {
		ArrayList<BodyPartsHolder> parts = new ArrayList<BodyPartsHolder>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("part")
						&& categoryId.equals(parser.getAttributeValue(null, "region"))) {
					parts.add(new BodyPartsHolder(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "id")));
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		} finally {
			is.close();
		}
		return parts;
	}
}
