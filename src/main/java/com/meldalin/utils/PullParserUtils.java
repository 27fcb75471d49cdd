/*
 * Reads the province list from an assets XML file with a pull parser. It returns one
 * FirstClassItem per province element, in document order. Each element's id attribute is parsed as
 * an int, and its name attribute is taken as is. The asset stream is closed on every path, and
 * parse or I/O errors go to the caller.
 */
package com.meldalin.utils;

import android.content.Context;
import android.util.Xml;

import com.meldalin.ui.cityPop.FirstClassItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull 方式解析 assets/province.xml 的省份列表（第一项为“全国”）
 * 格式：&lt;provinces&gt;&lt;province id="0" name="全国"/&gt;...&lt;/provinces&gt;
 */
public class PullParserUtils {

    private static final String FILE_NAME = "province.xml";

    public static List<FirstClassItem> parserXmlByPull(Context context) throws IOException, XmlPullParserException {
        List<FirstClassItem> list = new ArrayList<>();
        InputStream in = context.getAssets().open(FILE_NAME);
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The stream is read as UTF-8 whatever encoding the XML declaration states.
            parser.setInput(in, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Elements named province are collected at any depth; all other events are
                // skipped.
                if (eventType == XmlPullParser.START_TAG && "province".equals(parser.getName())) {
                    // A missing or non-numeric id makes parseInt throw NumberFormatException,
                    // which propagates and aborts the whole parse.
                    int id = Integer.parseInt(parser.getAttributeValue(null, "id"));
                    String name = parser.getAttributeValue(null, "name");
                    list.add(new FirstClassItem(id, name));
                }
                eventType = parser.next();
            }
        } finally {
            in.close();
        }
        return list;
    }
}
