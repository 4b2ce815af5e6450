/*
 * Wires a view to a new FavoritesModel and adds no methods beyond the base presenter's.
 */
package com.baijiayun.hdjy.module_favorites.presenter;

import com.baijiayun.hdjy.module_favorites.contact.FavoritesContact;
import com.baijiayun.hdjy.module_favorites.model.FavoritesModel;

public class FavoritesPresenter extends FavoritesContact.IFavoritesPresenter {

    public FavoritesPresenter(FavoritesContact.IFavoritesView mView) {
        this.mView = mView;
        this.mModel = new FavoritesModel() ;
    }
}
