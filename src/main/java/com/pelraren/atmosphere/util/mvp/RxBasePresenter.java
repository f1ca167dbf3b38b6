package com.pelraren.atmosphere.util.mvp;

/**
 * Holds the registered view in mView until unRegister.
 */
public class RxBasePresenter<V extends IView> implements IPresenter<V> {
    protected V mView;

    @Override
    public void register(V rootView) {
        mView = rootView;
    }

    @Override
    public void unRegister() {
        mView = null;
    }
}
