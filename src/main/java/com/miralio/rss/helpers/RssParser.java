/*
 * parse walks the pull events once, creating an RssModel at each item start and adding it at the
 * matching end. Title, link and description outside items, at channel level, are therefore
 * ignored. Start tags inside an item go to readField, which fills title, link, description and
 * date from element text and takes the image from the first qualifying media tag. When an item
 * ends with no image but with a description, IMG_SRC supplies the first img src from the
 * description's HTML. Parse and read errors propagate to the caller.
 */
package com.miralio.rss.helpers;

import android.util.Xml;

import com.miralio.core.models.RssModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the items of an RSS 2.0 feed. The image comes from an enclosure, media:content or
 * media:thumbnail, else from the first img tag of the description.
 */
public class RssParser {
    /**
     * Matches an img tag case-insensitively and captures its src in single or double quotes; for
     * <IMG class="x" src='a.jpg'> it captures a.jpg.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public ArrayList<RssModel> parse(InputStream inputStream) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, prefixed names arrive whole, such as "media:content", which the
        // switch in readField matches.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser take it from the XML declaration or detect it.
        parser.setInput(inputStream, null);
        ArrayList<RssModel> items = new ArrayList<>();
        RssModel item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Null for text events, which the "item".equals checks tolerate.
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG && "item".equals(name)) {
                item = new RssModel();
            } else if (event == XmlPullParser.END_TAG && "item".equals(name) && item != null) {
                // The description fallback applies only when no media tag gave an image.
                if (item.imageUrl == null && item.description != null) {
                    Matcher matcher = IMG_SRC.matcher(item.description);
                    if (matcher.find()) {
                        item.imageUrl = matcher.group(1);
                    }
                }
                items.add(item);
                item = null;
            } else if (event == XmlPullParser.START_TAG && item != null) {
                // Any other start tag inside an item, nested ones included, goes here; names
                // readField does not know fall to its default.
                readField(parser, name, item);
            }
        }
        return items;
    }

    private void readField(XmlPullParser parser, String name, RssModel item) throws XmlPullParserException, IOException {
        switch (name) {
            case "title":
                // nextText reads the element's text and leaves the parser on its end tag; it
                // throws if the element holds child tags.
                item.title = parser.nextText().trim();
                break;
            case "link":
                item.link = parser.nextText().trim();
                break;
            case "description":
                item.description = parser.nextText().trim();
                break;
            case "pubDate":
                item.pubDate = parser.nextText().trim();
                break;
            case "enclosure":
            case "media:content":
            case "media:thumbnail":
                String type = parser.getAttributeValue(null, "type");
                String medium = parser.getAttributeValue(null, "medium");
                // The type attribute decides when present: image/jpeg passes, audio/mpeg does not.
                // Without it, medium must be absent or "image", so a bare media:thumbnail passes
                // and medium="video" does not.
                boolean image = type == null ? medium == null || "image".equals(medium) : type.startsWith("image");
                // The first qualifying tag wins; a missing url attribute leaves imageUrl null, so
                // a later tag can still supply it.
                if (item.imageUrl == null && image) {
                    item.imageUrl = parser.getAttributeValue(null, "url");
                }
                break;
            default:
                break;
        }
    }
}
