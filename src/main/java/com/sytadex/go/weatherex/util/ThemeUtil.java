package com.sytadex.go.weatherex.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class ThemeUtil {

	/**
	 * Reads the app's XML resource xmlName and returns the attribute attrName of its first element
	 * named tagName, or null when there is none.
	 */
	public static String getThemeAttribute(Context context, String xmlName, String tagName,
			String attrName) {
		// xmlName must name an existing XML resource: getXml is outside the try, so a missing one
		// throws to the caller.
		int id = ResourceUtil.getIdentifier(context, xmlName, "xml");
		XmlResourceParser parser = context.getResources().getXml(id);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
					event = parser.next()) {
				if (event == XmlPullParser.START_TAG && tagName.equals(parser.getName())) {
					// Only the first matching element counts; the result is null if it lacks
					// attrName. The finally still closes the parser.
					return parser.getAttributeValue(null, attrName);
				}
			}
		} catch (Exception e) {
			// Parse errors are printed and give null.
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return null;
	}
}
