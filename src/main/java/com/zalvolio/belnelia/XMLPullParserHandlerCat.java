/*
 * Turns a region file's stream into AnatomicalHolder objects, one for each region start tag, in
 * document order, each built from the tag's name and id attributes. The stream is closed however
 * parsing ends, and parser errors come back as IOException.
 */
package com.zalvolio.belnelia;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the regions of iAnatomicalRegions.xml: each &lt;region id="..." name="..."/&gt;, in file
 * order. A malformed file is reported as an IOException.
 */
public class XMLPullParserHandlerCat {

	public ArrayList<AnatomicalHolder> parse(InputStream is) throws IOException {
		ArrayList<AnatomicalHolder> regions = new ArrayList<AnatomicalHolder>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("region")) {
					// A region tag missing an attribute gives a null name or id, and the row is
					// still added.
					regions.add(new AnatomicalHolder(parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "id")));
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		} finally {
			is.close();
		}
		return regions;
	}
}
