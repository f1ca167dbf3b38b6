/*
 * Turns a type name into a new border effect: each constant builds its own BorderEffect in
 * create(), and createFactory picks the constant by name, falling back to a plain BorderEffect.
 */
package com.pelraren.ui.core.factory;

import android.text.TextUtils;

import com.pelraren.ui.border.effect.BorderEffect;
import com.pelraren.ui.border.effect.BorderEffect3_0;

public enum BorderEffectFactory {
    /**
     * 默认边框效果
     */
    BORDER_EFFECT_DEFAULT {
        @Override
        public BorderEffect create() {
            return new BorderEffect();
        }
    },
    /**
     * 3.0效果
     */
    BORDER_EFFECT_3_0 {
        @Override
        public BorderEffect create() {
            return new BorderEffect3_0();
        }
    };

    /**
     *
     * @param typeName 类型名,为空或无效时返回默认效果
     * @return 边框实例
     */
    public static BorderEffect createFactory(String typeName) {
        BorderEffect borderEffect = null;
        try {
            if (!TextUtils.isEmpty(typeName)) {
                // valueOf needs the exact, case-sensitive constant name; an unknown name such as
                // "border_effect_3_0" throws, is printed below, and leaves the result null so the
                // fallback applies.
                borderEffect = BorderEffectFactory.valueOf(typeName).create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == borderEffect)
            borderEffect = new BorderEffect();
        return borderEffect;
    }

    public abstract BorderEffect create();
}
