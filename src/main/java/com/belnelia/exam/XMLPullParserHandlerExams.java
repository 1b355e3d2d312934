package com.belnelia.exam;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads iExams.xml: each &lt;exam id="..." part="..." name="..." image1="..." image2="..."&gt;
 * whose part is the given subcategory id, with its HTML text as the element's CDATA, in file
 * order. A malformed file is reported as an IOException.
 */
public class XMLPullParserHandlerExams {

	public ArrayList<ExamsHolder> parse(InputStream is, String subcategoryId) throws IOException {
		ArrayList<ExamsHolder> exams = new ArrayList<ExamsHolder>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("exam")
						&& subcategoryId.equals(parser.getAttributeValue(null, "part"))) {
					ExamsHolder exam = new ExamsHolder(parser.getAttributeValue(null, "name"));
					exam.id = parser.getAttributeValue(null, "id");
					exam.image1 = parser.getAttributeValue(null, "image1");
					exam.image2 = parser.getAttributeValue(null, "image2");
					exam.cdata = parser.nextText().trim();
					exams.add(exam);
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		} finally {
			is.close();
		}
		return exams;
	}
}
