/*
 * Callback that lets the caller supply the Shader used for a given shape.
 */
package com.pelraren.ui.view.container;

import android.graphics.Shader;

public interface ShapeListener {

    /**
     * @return 因为shape的不确定,为了保证多态,所以这个方法的返回值交由用户控制
     */
    public Shader onShape(AbsDrawShape shape);

}
