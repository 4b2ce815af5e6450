/*
 * Builds the query map for one page of homework and sends it with the class id to getHomeWorkList.
 */
package com.nj.baijiayun.module_clazz.mvp.model;

import com.nj.baijiayun.module_clazz.api.ClazzApiService;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkContranct;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomeWorkListModel implements HomeWorkContranct.HomeWorkModel {


    /**
     * A single map is reused and cleared on every call, so no key from an earlier request carries
     * into the next.
     */
    private Map<String,String> map = new HashMap<>();
    @Override
    public Observable<HomeWorkListRes> getHomeWork(String clazzId,String keywrod,String period, int type, int page) {
        map.clear();
        // A null or empty period adds no period key; status and page are always sent, e.g. type 2
        // and page 1 give status=2 and page=1.
        if(period!=null && period.length()>0){
            map.put("period",period);
        }

        map.put("status",String.valueOf(type));
        map.put("page",String.valueOf(page));

        return HttpManager.getInstance()
                .getService(ClazzApiService.class).getHomeWorkList(clazzId,map);
    }
}
