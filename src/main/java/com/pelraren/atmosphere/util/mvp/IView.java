/*
 * Empty marker type that bounds the view parameter of IPresenter.
 */
package com.pelraren.atmosphere.util.mvp;

public interface IView {
}
