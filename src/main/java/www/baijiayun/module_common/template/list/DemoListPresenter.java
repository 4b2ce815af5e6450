/*
 * Minimal concrete AbstractListPresenter over Object that fills the two abstract hooks, each
 * returning null.
 */
package www.baijiayun.module_common.template.list;

import io.reactivex.Observable;

import java.util.List;

public class DemoListPresenter extends AbstractListPresenter<Object> {

    public DemoListPresenter(IMultiNewRefreshView view) {
        super(view);
    }

    @Override
    public Observable<Object> getListObservable(int page) {
        return null;
    }

    @Override
    public List resultCovertToList(Object o) {
        return null;
    }
}
