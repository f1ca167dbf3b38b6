/*
 * Holds one process-wide UI config in a lazily created singleton and turns it into a dialog
 * effect, a border effect, a corner radius and a cached typeface. The constructor installs a
 * config built with no options, so the design-size, radius and font getters work before any load.
 * XmlLoader later replaces that config through init. Each effect call makes a new effect from a
 * factory keyed by the options' type string, using an empty type when no options exist. The name
 * and version are set separately and are not part of the config.
 */
package com.pelraren.ui.core;

import android.graphics.RectF;
import android.graphics.Typeface;

import com.pelraren.ui.border.BorderView;
import com.pelraren.ui.border.effect.BorderEffect;
import com.pelraren.ui.core.factory.BorderEffectFactory;
import com.pelraren.ui.core.factory.DialogEffectFactory;
import com.pelraren.ui.view.dialog.AbsDialogEffect;

import java.util.HashMap;

public class PelrarenUI {
    /**
     * volatile is needed for double-checked locking, so a thread that skips the lock never sees a
     * partly constructed instance.
     */
    private static volatile PelrarenUI instance = null;

    public static PelrarenUI getInstance() {
        if (instance == null) {
            synchronized (PelrarenUI.class) {
                // Second check under the lock: two threads that both saw null before locking still
                // create only one instance.
                if (instance == null) {
                    instance = new PelrarenUI();
                }
            }
        }
        return instance;
    }

    protected PelrarenUI() {
        // A config built with no options gets default auto-layout and desktop options, so
        // getDesignWidth, radius and textFont don't dereference null; dialog and border options
        // stay null.
        init(new PelrarenUIConfig.Builder().build());
    }

    /**
     * Replaces the whole config at once; nothing is merged with the previous one.
     */
    public synchronized void init(PelrarenUIConfig config) {
        this.mPelrarenUIConfig = config;
    }

    private PelrarenUIConfig mPelrarenUIConfig;
    private HashMap<String, Typeface> mTypefaces;
    private String mVersion;
    private String mName;


    public PelrarenUIConfig getConfig() {
        return mPelrarenUIConfig;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public int getDesignWidth() {
        return mPelrarenUIConfig.autoLayoutOptions.getDesignWidth();
    }

    public int getDesignHeight() {
        return mPelrarenUIConfig.autoLayoutOptions.getDesignHeight();
    }

    public AbsDialogEffect dialogEffect() {
        // With no dialog options the factory receives an empty type string.
        String type = mPelrarenUIConfig.dialogOptions != null ? mPelrarenUIConfig.dialogOptions.getType() : "";
        AbsDialogEffect effect = DialogEffectFactory.createFactory(type);
        if (mPelrarenUIConfig.dialogOptions != null) {
            int width = mPelrarenUIConfig.dialogOptions.getWidth();
            int height = mPelrarenUIConfig.dialogOptions.getHeight();
            // Unlike the border options, width and height are passed on even when they are zero.
            effect.width(width).height(height);
        }
        return effect;
    }

    public BorderEffect borderEffect() {
        String type = mPelrarenUIConfig.borderEffectOptions != null ? mPelrarenUIConfig.borderEffectOptions.getType() : "";
        BorderEffect effect = BorderEffectFactory.createFactory(type);
        // The options are applied only when the effect calls this listener with its BorderView,
        // and the config field is read at that moment, so a later init also reaches effects
        // created earlier.
        effect.setOnConfigListener(new BorderEffect.OnConfigListener() {
            @Override
            public void onEffectConfig(BorderView borderView, BorderEffect borderEffect) {
                if (mPelrarenUIConfig.borderEffectOptions != null) {
                    int duration = mPelrarenUIConfig.borderEffectOptions.getDuration();
                    // Zero or below means unset: XmlLoader's default of 0 leaves the effect's own
                    // duration in place, and the scales are treated the same way.
                    if (duration > 0) {
                        borderEffect.setDuration(duration);
                    }
                    float scaleX = mPelrarenUIConfig.borderEffectOptions.getScaleX();
                    if (scaleX > 0) {
                        borderEffect.setScaleX(scaleX);
                    }
                    float scaleY = mPelrarenUIConfig.borderEffectOptions.getScaleY();
                    if (scaleY > 0) {
                        borderEffect.setScaleY(scaleY);
                    }
                    int border_res = mPelrarenUIConfig.borderEffectOptions.getBorderRes();
                    // -1 marks that no border resource was given.
                    if (border_res != -1) {
                        borderEffect.setBorderRes(border_res);
                    }
                    RectF paddingRectF = mPelrarenUIConfig.borderEffectOptions.getPaddingRectF();
                    if (paddingRectF != null) {
                        borderEffect.setPadding(paddingRectF);
                    }
                }
            }
        });
        return effect;
    }

    public int radius() {
        // desktopOptions is never null here, because the config constructor fills in a default.
        return mPelrarenUIConfig.desktopOptions.getRadius();
    }

    public Typeface textFont() {
        String textFont = mPelrarenUIConfig.desktopOptions.getTextFont();
        // The cache is created on first use and keyed by font name.
        if (mTypefaces == null) {
            mTypefaces = new HashMap<>();
        }
        Typeface typeface;
        if (mTypefaces.containsKey(textFont)) {
            typeface = mTypefaces.get(textFont);
        } else {
            try {
                // The name maps to a system font file, for example "abc" becomes
                // "/system/fonts/abc.ttf".
                typeface = Typeface.createFromFile("/system/fonts/" + textFont + ".ttf");
                mTypefaces.put(textFont, typeface);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed load returns null and is not cached, so the next call tries the file
                // again.
                return null;
            }
        }
        return typeface;
    }

    @Override
    public String toString() {
        return "PelrarenUI{" +
                "mPelrarenUIConfig=" + mPelrarenUIConfig +
                ", mTypefaces=" + mTypefaces +
                ", mVersion='" + mVersion + '\'' +
                ", mName='" + mName + '\'' +
                '}';
    }
}
