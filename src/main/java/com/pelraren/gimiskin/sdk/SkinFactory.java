/*
 * Acts as a LayoutInflater factory that creates views and records those that take part in
 * skinning, so a later changeSkin() call can restyle them all. Each view is first created by the
 * AppCompatDelegate. If that yields nothing, the class is loaded by reflection: bare tag names are
 * tried under the android.widget, android.view and android.webkit packages, and constructors are
 * cached statically by tag name. A view that opts in through the Skin styleable, or is one of the
 * skin view types, has its raw XML attributes saved in a SkinView. changeSkin() later resolves
 * those saved references through SkinEngine.INSTANCE.
 */
package com.pelraren.gimiskin.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkinFactory implements LayoutInflater.Factory2 {
    /**
     * 存储换肤的View
     */
    private List<SkinView> listCacheSkinView = new ArrayList<>();

    /**
     * 当前环境的AppCompatDelegate对象，用于创建View
     */
    private AppCompatDelegate mDelegate;

    /**
     * Reflection uses the (Context, AttributeSet) constructor that XML inflation requires.
     * mConstructorArgs holds those two arguments: onCreateView fills the context and
     * createViewByPrefix fills the attributes.
     */
    static final Class<?>[] mConstructorSignature = new Class[]{Context.class, AttributeSet.class};

    final Object[] mConstructorArgs = new Object[2];

    /**
     * The cache is static, so all factory instances share the constructors in it. Only successful
     * lookups are cached, so an unknown tag is looked up again every time.
     */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap =
            new HashMap<String, Constructor<? extends View>>();

    static final String[] prefixs = {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    public void setDelegate(AppCompatDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Returning null lets LayoutInflater fall back to its own creation; only the four-argument
     * variant below creates and records views.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return null;
    }

    /**
     * 创建View
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        // mDelegate must be set through setDelegate before inflation, because it is used
        // unconditionally. A tag with no dot, such as TextView, goes through the prefix list; a
        // dotted name is loaded as given.
        View view = mDelegate.createView(parent, name, context, attributeSet);
        if (view == null) {
            mConstructorArgs[0] = context;
            try {
                if (-1 == name.indexOf('.')) {
                    view = createViewByPrefix(context, name, prefixs, attributeSet);
                } else {
                    view = createViewByPrefix(context, name, null, attributeSet);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        collectSkinView(context, attributeSet, view);
        return view;
    }

    private void collectSkinView(Context context, AttributeSet attributeSet, View view) {
        // skinEnable defaults to false, and the skin view types are forced on whatever the
        // attribute says. The TypedArray is recycled before the early return.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.Skin);
        boolean skinEnable = typedArray.getBoolean(R.styleable.Skin_skinEnable, false);
        // 如果是自定义的View，强制支持皮肤
        if(view instanceof SkinTextView || view instanceof SkinButtonView || view instanceof SkinIconImageView){
            skinEnable = true;
        }
        typedArray.recycle();
        if (!skinEnable)
            return;
        // Values are kept as raw XML strings. A compiled resource reference reads as "@" followed
        // by the decimal id, for example "@2131099650", which changeSkin later parses back into
        // the id 2131099650.
        int n = attributeSet.getAttributeCount();
        // 取出View的属性名和属性值存到Map集合中
        HashMap<String, String> attrsMap = new HashMap<>();
        for (int i = 0; i < n; i++) {
            attrsMap.put(attributeSet.getAttributeName(i), attributeSet.getAttributeValue(i));
        }
        if(view instanceof SkinIconImageView && attrsMap.get("tintColor")!=null){
            // The tint is applied at creation as well as on later skin changes. A literal colour
            // such as "#ff0000" is applied as it is and is not re-skinned.
            String tint = attrsMap.get("tintColor");
            ((SkinIconImageView) view).setTintColor(tint.startsWith("@")
                    ? SkinEngine.INSTANCE.getColor(Integer.parseInt(tint.substring(1))) : Color.parseColor(tint));
        }
        // The list keeps a strong reference to every recorded view for the life of this factory.
        SkinView skinView = new SkinView();
        skinView.view = view;
        skinView.attrsMap = attrsMap;
        listCacheSkinView.add(skinView);
    }

    /**
     * 修改皮肤，遍历集合，让View进行换肤处理
     */
    public void changeSkin() {
        // Recorded views are restyled in the order they were inflated.
        for (SkinView skinView : listCacheSkinView) {
            skinView.changeSkin();
        }
    }

    static class SkinView {
        HashMap<String, String> attrsMap;
        View view;

        /**
         * Only the first matching type branch below runs, so the order of the instanceof checks
         * decides how a view that matches more than one type is handled. Each branch reloads the
         * saved style reference through SkinEngine.
         */
        public void changeSkin() {
            /** 背景色*/
            if (!TextUtils.isEmpty(attrsMap.get("background"))) {
                // A background reference is applied as a drawable or a colour according to its
                // resource type. A literal background such as "#ffffff" is left alone, and
                // backgroundColor is then not consulted, because it is read only when background
                // is empty.
                if (attrsMap.get("background").startsWith("@")) {
                    int id = Integer.parseInt(attrsMap.get("background").substring(1));
                    String attrType = view.getResources().getResourceTypeName(id);
                    if (TextUtils.equals(attrType, "drawable")) {
                        view.setBackgroundDrawable(SkinEngine.INSTANCE.getDrawable(id));
                    } else if (TextUtils.equals(attrType, "color")) {
                        view.setBackgroundColor(SkinEngine.INSTANCE.getColor(id));
                    }
                }
            } else if (!TextUtils.isEmpty(attrsMap.get("backgroundColor")) && attrsMap.get("backgroundColor").startsWith("@")) {
                int id = Integer.parseInt(attrsMap.get("backgroundColor").substring(1));
                view.setBackgroundColor(SkinEngine.INSTANCE.getColor(id));
            }

            /** 按View类型重新应用样式*/
            if(view instanceof SkinTextView){
                if (!TextUtils.isEmpty(attrsMap.get("style"))) {
                    // The style value must be a reference: its first character is dropped and the
                    // rest is parsed as a number, so a value that is not a reference throws
                    // NumberFormatException.
                    int id = Integer.parseInt(attrsMap.get("style").substring(1));
                    ((SkinTextView) view).setStyle(SkinEngine.INSTANCE.getStyleTypedArray(id, R.styleable.SkinTextView));
                }
            }else if(view instanceof SkinIconButtonView){
                if (!TextUtils.isEmpty(attrsMap.get("style"))) {
                    int id = Integer.parseInt(attrsMap.get("style").substring(1));
                    ((SkinIconButtonView) view).initStyle(SkinEngine.INSTANCE.getStyleTypedArray(id, R.styleable.BaseSkinButtonBuilder));
                    ((SkinIconButtonView) view).resetViewSkin();
                }
            }else if(view instanceof SkinButtonView){
                if (!TextUtils.isEmpty(attrsMap.get("style"))) {
                    int id = Integer.parseInt(attrsMap.get("style").substring(1));
                    ((SkinButtonView) view).initStyle(SkinEngine.INSTANCE.getStyleTypedArray(id, R.styleable.BaseSkinButtonBuilder));
                }
            }else if(view instanceof SkinIconImageView){
                if (!TextUtils.isEmpty(attrsMap.get("tintColor")) && attrsMap.get("tintColor").startsWith("@")) {
                    int tintColor = Integer.parseInt(attrsMap.get("tintColor").substring(1));
                    ((SkinIconImageView) view).setTintColor(SkinEngine.INSTANCE.getColor(tintColor));
                }
            }
        }
    }

    /**
     * 通过反射创建View，构造方法按类名缓存
     */
    private final View createViewByPrefix(Context context, String name, String[] prefixes,
                                          AttributeSet attrs) {
        // For a bare name the cache key is the bare tag, for example "Button" rather than
        // "android.widget.Button". The first prefix whose class loads wins.
        Constructor<? extends View> constructor = sConstructorMap.get(name);
        if (constructor == null) {
            try {
                Class<? extends View> clazz = null;
                if (prefixes != null && prefixes.length > 0) {
                    for (String prefix : prefixes) {
                        String prefixName = prefix != null ? (prefix + name) : name;
                        try {
                            clazz = context.getClassLoader().loadClass(prefixName).asSubclass(View.class);
                        } catch (ClassNotFoundException e) {
                            continue;
                        }
                        if (clazz != null) break;
                    }
                } else {
                    clazz = context.getClassLoader().loadClass(name).asSubclass(View.class);
                }
                if (clazz == null) {
                    return null;
                }

                constructor = clazz.getConstructor(mConstructorSignature);
            } catch (Exception e) {
                return null;
            }
            // setAccessible is applied once before caching, so later calls reuse the prepared
            // constructor.
            constructor.setAccessible(true);
            sConstructorMap.put(name, constructor);
        }
        // Slot 0 already holds the context set by onCreateView. The array is reused across calls,
        // not copied.
        Object[] constructorArgs = mConstructorArgs;
        constructorArgs[1] = attrs;
        try {
            final View view = constructor.newInstance(constructorArgs);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
