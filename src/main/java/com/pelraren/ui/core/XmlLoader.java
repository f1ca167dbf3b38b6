/*
 * Walks an XML resource one pull-parser event at a time and reads attributes from five known start
 * tags into option objects on a config builder. Tag names are matched without regard to case, and
 * unknown tags are ignored. When END_DOCUMENT arrives, it builds the config and installs it on the
 * PelrarenUI singleton. The root tag's version and name go to the singleton at once instead of
 * through the builder. The attribute helpers return the given default when an attribute is missing
 * or doesn't parse. The parser is closed at the end, whether the load succeeds or fails.
 */
package com.pelraren.ui.core;

import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.text.TextUtils;

import com.pelraren.ui.core.options.AutoLayoutOptions;
import com.pelraren.ui.core.options.BorderEffectOptions;
import com.pelraren.ui.core.options.DesktopOptions;
import com.pelraren.ui.core.options.DialogOptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the UI XML and installs the resulting config on the PelrarenUI singleton. The event type is
 * kept in a field, so one loader must not run two loads at once.
 */
public class XmlLoader {
    /**
     * Tag names are lowercased before comparison, so these constants must stay lowercase; for
     * example "<DeskTop>" matches "desktop".
     */
    private static final String XMLTAG_PELRAREN_UI = "pelraren-ui";
    private static final String XMLTAG_BORDER_EFFECT = "bordereffect";
    private static final String XMLTAG_DIALOG_EFFECT = "dialogeffect";
    private static final String XMLTAG_DESKTOP = "desktop";
    private static final String XMLTAG_AUTOLAYOUT = "autolayout";

    private static final String XMLATTR_VERSION = "version";
    private static final String XMLATTR_NAME = "name";
    private static final String XMLATTR_BLUR = "blur";
    private static final String XMLATTR_RADIUS = "radius";
    private static final String XMLATTR_DURATION = "duration";
    private static final String XMLATTR_SCALE_X = "scale_x";
    private static final String XMLATTR_SCALE_Y = "scale_y";
    private static final String XMLATTR_TYPE = "type";
    private static final String XMLATTR_TEXT_FONT = "text_font";
    private static final String XMLATTR_DIALOG_WIDTH = "width";
    private static final String XMLATTR_DIALOG_HEIGHT = "height";
    /**
     * Same attribute name as the border effect's type; the two never clash because each is read
     * only inside its own tag.
     */
    private static final String XMLATTR_DIALOG_TYPE = "type";
    private static final String XMLATTR_DESIGN_WIDTH = "design_width";
    private static final String XMLATTR_DESIGN_HEIGHT = "design_height";

    /**
     * Holds the current parser event; because it is a field, one loader must not run two loads at
     * once.
     */
    private int mXmlEventType;

    public void load(XmlResourceParser parser) {
        PelrarenUIConfig.Builder builder = new PelrarenUIConfig.Builder();
        try {
            // Fetches the first event; each pass of the loop then ends by fetching the next one,
            // until END_DOCUMENT.
            mXmlEventType = parser.next();
            while ((mXmlEventType) != XmlPullParser.END_DOCUMENT) {
                switch (mXmlEventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (!TextUtils.isEmpty(tagName)) {
                            tagName = tagName.toLowerCase();
                        }
                        // Version and name are written at once, so they stay changed even if a
                        // later tag makes the load fail.
                        if (XMLTAG_PELRAREN_UI.compareTo(tagName) == 0) {
                            String version = getString(parser, XMLATTR_VERSION, "1.0");
                            PelrarenUI.getInstance().setVersion(version);
                            String name = getString(parser, XMLATTR_NAME, "pelraren");
                            PelrarenUI.getInstance().setName(name);
                        } else if (XMLTAG_DESKTOP.compareTo(tagName) == 0) {
                            DesktopOptions options = new DesktopOptions();
                            String textFont = getString(parser, XMLATTR_TEXT_FONT, "");
                            options.textFont(textFont);
                            // A missing blur gives 1 and a missing radius gives 0.
                            int blur = getInteger(parser, XMLATTR_BLUR, 1);
                            options.blur(blur);
                            int radius = getInteger(parser, XMLATTR_RADIUS, 0);
                            options.radius(radius);
                            // If the same tag appears twice, the later options replace the earlier
                            // ones, because the builder setter overwrites; the other tags work the
                            // same way.
                            builder.desktopOptions(options);
                        } else if (XMLTAG_AUTOLAYOUT.compareTo(tagName) == 0) {
                            AutoLayoutOptions options = new AutoLayoutOptions();
                            // A missing design size gives 0.
                            int width = getInteger(parser, XMLATTR_DESIGN_WIDTH, 0);
                            options.designWidth(width);
                            int height = getInteger(parser, XMLATTR_DESIGN_HEIGHT, 0);
                            options.designHeight(height);
                            builder.autoLayoutOptions(options);
                        } else if (XMLTAG_BORDER_EFFECT.compareTo(tagName) == 0) {
                            BorderEffectOptions options = new BorderEffectOptions();
                            // A 0 default means "not set"; PelrarenUI only applies values greater
                            // than zero.
                            int duration = getInteger(parser, XMLATTR_DURATION, 0);
                            options.duration(duration);
                            float scaleX = getFloat(parser, XMLATTR_SCALE_X, 0.0f);
                            options.scaleX(scaleX);
                            float scaleY = getFloat(parser, XMLATTR_SCALE_Y, 0.0f);
                            options.scaleY(scaleY);
                            // This tag reads no border resource or padding attribute, so those
                            // options are never set from XML.
                            String type = getString(parser, XMLATTR_TYPE, "");
                            options.type(type);

                            builder.borderEffectOptions(options);
                        } else if (XMLTAG_DIALOG_EFFECT.compareTo(tagName) == 0) {
                            int width = getInteger(parser, XMLATTR_DIALOG_WIDTH, 0);
                            int height = getInteger(parser, XMLATTR_DIALOG_HEIGHT, 0);
                            String type = getString(parser, XMLATTR_DIALOG_TYPE, "");

                            DialogOptions options = new DialogOptions();
                            // Width and height default to 0 and PelrarenUI passes them to the
                            // effect without filtering.
                            options.width(width).height(height).type(type);

                            builder.dialogOptions(options);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    case XmlPullParser.TEXT:
                        break;
                }

                mXmlEventType = parser.next();
            }

            // A missing desktop or autolayout tag still gets default options from the config
            // constructor; a missing border or dialog tag leaves those options null.
            PelrarenUIConfig build = builder.build();
            // Installs a whole new config, so options from any earlier load are dropped when this
            // document lacks their tags.
            PelrarenUI.getInstance().init(build);

        } catch (Exception e) {
            // Any exception skips init: the singleton keeps its previous config, but the version
            // and name may already have been changed.
            e.printStackTrace();
        } finally {
            if (parser != null) {
                // Closes the caller's parser, so the caller must not use it after load returns.
                parser.close();
            }
        }
    }

    private int getInteger(XmlResourceParser parser, String key, int defValue) {
        String attributeValue = parser.getAttributeValue(null, key);
        if (attributeValue == null) {
            return defValue;
        }
        try {
            // Accepts signed decimal only: "12" gives 12, while "12px" or "1.5" gives the default.
            return Integer.valueOf(attributeValue);
        } catch (NumberFormatException e) {
        }
        return defValue;
    }

    private int getColor(XmlResourceParser parser, String key, int defValue) {
        parser.getAttributeResourceValue(null, key, 0);
        String attributeValue = parser.getAttributeValue(null, key);
        if (attributeValue == null) {
            return defValue;
        }
        // start with '#' parser hex color
        if (attributeValue.startsWith("#")) {
            try {
                // A string that is not a supported color format throws here, and the default is
                // returned.
                return Color.parseColor(attributeValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defValue;
            }
        } else {
            //parser int color
            try {
                // A plain decimal integer such as "255" is used as the color value as it is.
                return Integer.valueOf(attributeValue);
            } catch (NumberFormatException e) {
            }
        }
        return defValue;
    }

    private String getString(XmlResourceParser parser, String key, String defValue) {
        String attributeValue = parser.getAttributeValue(null, key);
        if (attributeValue == null) {
            return defValue;
        }
        // A present but empty attribute is returned as the empty string, not the default.
        return attributeValue;
    }

    private float getFloat(XmlResourceParser parser, String key, float defValue) {
        String attributeValue = parser.getAttributeValue(null, key);
        if (attributeValue == null) {
            return defValue;
        }
        try {
            // "1.5" gives 1.5f; a value that doesn't parse, such as "abc", gives the default.
            return Float.parseFloat(attributeValue);
        } catch (NumberFormatException e) {

        }
        return defValue;
    }

    private boolean getBoolean(XmlResourceParser parser, String key, boolean defValue) {
        String attributeValue = parser.getAttributeValue(null, key);
        if (attributeValue == null) {
            return defValue;
        }
        try {
            // Any present value other than "true" (case ignored) gives false rather than defValue,
            // because parseBoolean does not throw.
            return Boolean.parseBoolean(attributeValue);
        } catch (NumberFormatException e) {
        }
        return defValue;
    }

}
