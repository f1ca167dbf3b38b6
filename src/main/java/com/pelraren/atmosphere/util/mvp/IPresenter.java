/*
 * Presenter contract typed by its view: register takes the root view, and unRegister takes
 * nothing.
 */
package com.pelraren.atmosphere.util.mvp;

public interface IPresenter<V extends IView> {
    void register(V rootView);

    void unRegister();
}
